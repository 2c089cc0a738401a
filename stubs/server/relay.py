"""Stand-in for the outside services the app's server only relays: weather, stocks, worship
times, AI chat, AI drawing and speech recognition. None of them can be had here, so each answer
is a plain one computed from the request (a place's weather from its coordinates; the quotes of the
few stocks listed in catalogue.json, each day's move computed from its code and the date; prayer
times for the date and place the request carries, from the sun's position on that day with the
common 18/17 degree twilight angles in the zone the longitude falls in, and the direction of the
Kaaba from that place; a chat reply that repeats the question, a drawing that is one solid colour,
a transcript that tells the audio's length); nothing is fetched.
"""
import datetime
import hashlib
import json
import math
import os
import struct
import zlib

STOCKS = {s['code']: s for s in json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'catalogue.json'),
                                                      encoding='utf-8'))['stocks']}


def seed(text):
    return int(hashlib.md5(str(text).encode('utf-8')).hexdigest(), 16)


def number(text):
    try:
        return float(text)
    except (TypeError, ValueError):
        return 0.0


def coordinates(text):
    try:
        lon, lat = (float(x) for x in str(text).split(','))
    except ValueError:
        lon, lat = 0.0, 0.0
    return lon, lat


def weather_day(location, offset):
    lon, lat = coordinates(location)
    base = 30 - abs(lat) / 3 + (seed('%s%d' % (location, offset)) % 5)
    day = datetime.date.today() + datetime.timedelta(days=offset)
    return {'fxDate': day.isoformat(), 'date': day.isoformat(), 'tempMax': str(round(base + 4)), 'tempMin': str(round(base - 4)),
            'iconDay': '100', 'icon': '100', 'iconCode': '100', 'textDay': 'sunny', 'sunrise': '06:00', 'sunset': '18:00',
            'windDirDay': 'N', 'windScaleDay': '1-2', 'windScaleNight': '1-2', 'precip': '0.0', 'uvIndex': '3',
            'humidity': '50', 'pressure': '1013', 'vis': '25'}


def weather(ctx, data):
    today = weather_day(data.get('location'), 0)
    middle = (int(today['tempMax']) + int(today['tempMin'])) // 2
    return {'temp': str(middle), 'tempMin': today['tempMin'], 'tempMax': today['tempMax'], 'icon': 100, 'iconCode': '100',
            'pressure': '1013', 'uvIndex': '3', 'date': today['date'], 'altitude': '0',
            'daily': [weather_day(data.get('location'), i) for i in range(7)]}


def weather_week(ctx, data):
    return {'code': '200', 'updateTime': datetime.datetime.now().isoformat(timespec='minutes'), 'fxLink': '',
            'daily': [weather_day(data.get('location'), i) for i in range(7)]}


def stocks(ctx, data):
    """The listed stocks among the asked codes; unknown codes are left out."""
    result = []
    for code in str(data.get('code') or '').split(','):
        stock = STOCKS.get(code.strip().lower())
        if stock:
            change = (seed(code + datetime.date.today().isoformat()) % 1000 - 500) / 100
            result.append({'code': stock['code'], 'companyName': stock['companyName'],
                           'currentPrice': '%.2f' % (stock['price'] * (1 + change / 100)),
                           'changePercent': '%+.2f%%' % change, 'isChecked': False})
    return result


def worship(ctx, data):
    """Prayer times of the request's date at its place, and the bearing of the Kaaba from there."""
    lon, lat = number(data.get('lon')), number(data.get('lat'))
    try:
        day = datetime.date.fromisoformat(str(data.get('time'))[:10])
    except ValueError:
        day = datetime.date.today()
    angle = 2 * math.pi * (day.timetuple().tm_yday - 1) / 365
    declination = (0.006918 - 0.399912 * math.cos(angle) + 0.070257 * math.sin(angle) - 0.006758 * math.cos(2 * angle)
                   + 0.000907 * math.sin(2 * angle) - 0.002697 * math.cos(3 * angle) + 0.00148 * math.sin(3 * angle))
    equation = 229.18 * (0.000075 + 0.001868 * math.cos(angle) - 0.032077 * math.sin(angle)
                         - 0.014615 * math.cos(2 * angle) - 0.040849 * math.sin(2 * angle)) / 60
    noon = 12 + round(lon / 15) - lon / 15 - equation
    phi = math.radians(lat)

    def hours_from_noon(altitude):
        cos_h = (math.sin(math.radians(altitude)) - math.sin(phi) * math.sin(declination)) / (math.cos(phi) * math.cos(declination))
        return math.degrees(math.acos(max(-1.0, min(1.0, cos_h)))) / 15

    def at(hours):
        minutes = int(round((hours % 24) * 60)) % 1440
        return '%02d:%02d' % (minutes // 60, minutes % 60)
    asr = math.degrees(math.atan(1 / (1 + math.tan(abs(phi - declination)))))
    mecca_lat, mecca_lon = math.radians(21.4225), math.radians(39.8262)
    east = math.sin(mecca_lon - math.radians(lon))
    north = math.cos(phi) * math.tan(mecca_lat) - math.sin(phi) * math.cos(mecca_lon - math.radians(lon))
    return {'fajr': at(noon - hours_from_noon(-18)), 'sunrise': at(noon - hours_from_noon(-0.833)), 'dhuhr': at(noon),
            'asr': at(noon + hours_from_noon(asr)), 'maghrib': at(noon + hours_from_noon(-0.833)),
            'isha': at(noon + hours_from_noon(-17)), 'direction': '%.2f' % (math.degrees(math.atan2(east, north)) % 360),
            'lat': str(lat), 'lon': str(lon), 'date': day.isoformat()}


def chat(ctx, data):
    return {'message': 'You asked: %s' % (data.get('content') or '')}


TASKS = {}


def draw(ctx, data):
    task = '%016x' % (seed(data.get('prompt')) % (1 << 64))
    TASKS[task] = data.get('prompt')
    return {'taskId': task}


def draw_result(ctx, data):
    task = data.get('taskId')
    if task not in TASKS:
        return {'task_status': 'FAILED', 'task_id': task, 'results': []}
    return {'task_status': 'SUCCEEDED', 'task_id': task, 'results': [{'url': '/draw/%s.png' % task, 'checked': False}]}


def picture(name):
    """A 64x64 PNG in one colour taken from the task."""
    colour = bytes.fromhex(('%06x' % (seed(name) % 0xFFFFFF)))
    rows = b''.join(b'\x00' + colour * 64 for _ in range(64))

    def chunk(kind, body):
        return struct.pack('>I', len(body)) + kind + body + struct.pack('>I', zlib.crc32(kind + body) & 0xFFFFFFFF)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 64, 64, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


def speech(body):
    audio = body.split(b'\r\n\r\n', 1)[-1].rsplit(b'\r\n--', 1)[0]     # the file part's content, without the multipart lines
    return {'code': 0, 'content': 'audio of %d bytes received' % len(audio)}


COMMANDS = {3001: weather, 3002: weather_week, 1107: stocks, 1106: worship, 1105: chat, 1108: draw, 1109: draw_result}
