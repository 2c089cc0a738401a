"""Stand-in for the outside services the app's server only relays: weather, stocks, worship
times, AI chat, AI drawing and speech recognition. None of them can be had here, so each answer
is a plain one computed from the request alone (a place's weather from its coordinates, a stock's
price from its code, prayer times from the longitude, a chat reply that repeats the question, a
drawing that is one solid colour, a transcript that tells the audio's length); nothing is fetched.
"""
import datetime
import hashlib
import struct
import zlib


def seed(text):
    return int(hashlib.md5(str(text).encode('utf-8')).hexdigest(), 16)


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
    result = []
    for code in str(data.get('code') or '').split(','):
        if code:
            price = 10 + seed(code) % 9000 / 100
            change = (seed(code + datetime.date.today().isoformat()) % 1000 - 500) / 100
            result.append({'code': code, 'companyName': code.upper(), 'currentPrice': '%.2f' % price,
                           'changePercent': '%+.2f%%' % change, 'isChecked': False})
    return result


def worship(ctx, data):
    """Prayer times around local solar noon (12:00 less the longitude's time offset from the zone)."""
    lon = float(data.get('longitude') or 0)
    lat = float(data.get('latitude') or 0)
    zone = datetime.datetime.now().astimezone().utcoffset().total_seconds() / 3600
    noon = 12 + zone - lon / 15

    def at(hours):
        minutes = int(round((hours % 24) * 60))
        return '%02d:%02d' % (minutes // 60, minutes % 60)
    return {'fajr': at(noon - 6.5), 'sunrise': at(noon - 6), 'dhuhr': at(noon + 0.1), 'asr': at(noon + 3.5),
            'maghrib': at(noon + 6), 'isha': at(noon + 7.5), 'direction': '%.1f' % ((lon * 3) % 360),
            'lat': str(lat), 'lon': str(lon), 'date': str(data.get('localtime') or datetime.date.today().isoformat())}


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
    return {'code': 0, 'content': 'audio of %d bytes received' % len(body)}


COMMANDS = {3001: weather, 3002: weather_week, 1107: stocks, 1106: worship, 1105: chat, 1108: draw, 1109: draw_result}
