#!/usr/bin/env python3
"""Stand-in for the app's server, which cannot be had.

One HTTP server on a loopback port. The app posts its envelope (msgType, deviceType, osType, mac,
lang, version, cmdID, tokenID, data) to /api; the cmdID names the work, done here on records kept
in memory for as long as the server runs. The answer is the app's RespData: code "9914" and data
on success, "9400" and a message on failure, "9402" when the token is not (or no longer) valid.
Catalogues (watch faces, themes, music, games, medals, versions ...) come from catalogue.json
beside this file, with the files it names in files/; the services the backend only relays are
answered by relay.py.
Verification codes are mailed: printed here, and kept in the mailbox of the address (GET /mail/ADDRESS
answers the mails sent to it, the latest last), where the user reads them. Orders stay unpaid,
nobody is a member, and no redemption code is known.
EPO_07.DAT, the watch's GPS assistance file (on the EPO host that the app's setting epo.url names), is a stand-in
made here at each request: real ephemeris cannot be had, so it has the format's size and layout (seven days of
six-hour segments, 32 records of 72 bytes each) and no orbits (see epo()).

    python3 stubs/server/server.py [--port 8686]
"""
import argparse
import datetime
import html
import json
import mimetypes
import os
import random
import re
import threading
import time
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

import relay

HERE = os.path.dirname(os.path.abspath(__file__))
CATALOGUE = json.load(open(os.path.join(HERE, 'catalogue.json'), encoding='utf-8'))
# files the catalogue names (the watch firmware) that ship beside it
FILES = os.path.join(HERE, 'files')
OK, FAILED, SESSION_INVALID = '9914', '9400', '9402'
# commands that need no login
OPEN = {1101, 2001, 2002, 2003, 2007, 2110, 2111, 5305, 5419, 5504, 9328, 9401}
UPLOADS = {2501: 'step', 2201: 'sport', 2203: 'realtime', 2401: 'sleep', 2601: 'oxy', 2701: 'pressure', 2301: 'heart'}
DOWNLOADS = {2502: 'step', 2202: 'sport', 2204: 'realtime', 2402: 'sleep', 2602: 'oxy', 2702: 'pressure', 2302: 'heart'}


class Fail(Exception):
    def __init__(self, message, code=FAILED):
        super().__init__(message)
        self.code = code


class Store:
    """Everything the server keeps: accounts, tokens, codes and each user's records."""

    def __init__(self):
        self.lock = threading.Lock()
        self.users = {}        # uid -> user (the app's User fields plus password and login)
        self.logins = {}       # phone, e-mail or tourist uuid -> uid
        self.tokens = {}       # token -> uid
        self.codes = {}        # phone or e-mail -> verification code
        self.mails = {}        # phone or e-mail -> the texts of the mails sent to it
        self.data = {}         # uid -> {kind -> list}
        self.next_id = 1

    def new_id(self):
        self.next_id += 1
        return self.next_id

    def of(self, uid, kind):
        return self.data.setdefault(uid, {}).setdefault(kind, [])


STORE = Store()


def now():
    return datetime.datetime.now().strftime('%Y-%m-%d %H:%M:%S')


def seconds(value, default):
    """A time the app sends (seconds, milliseconds or a date text) as seconds."""
    if value in (None, ''):
        return default
    if isinstance(value, (int, float)) or re.fullmatch(r'-?\d+', str(value)):
        number = int(value)
        return number // 1000 if number > 10 ** 11 else number
    for form in ('%Y-%m-%d %H:%M:%S', '%Y-%m-%d %H:%M', '%Y-%m-%d'):
        try:
            return int(datetime.datetime.strptime(str(value), form).timestamp())
        except ValueError:
            pass
    return default


def day_of(stamp):
    return datetime.datetime.fromtimestamp(int(stamp)).strftime('%Y-%m-%d')


def number(value):
    try:
        return float(str(value).replace(',', ''))
    except (TypeError, ValueError):
        return 0.0


def page(items, data, current='currentPage', size='pageSize'):
    current_page = int(data.get(current) or 1)
    page_size = int(data.get(size) or 20)
    chosen = items[(current_page - 1) * page_size:current_page * page_size]
    return {'records': chosen, 'total': len(items), 'size': page_size, 'current': current_page,
            'pages': (len(items) + page_size - 1) // page_size, 'searchCount': True, 'hitCount': False, 'orders': []}


def public_user(user):
    return {k: v for k, v in user.items() if k not in ('password', 'login', 'family', 'remarks', 'location', 'sharing')}


def new_user(login, **fields):
    uid = STORE.new_id()
    user = {'uid': uid, 'login': login, 'name': login, 'email': login if '@' in login else None, 'age': 0,
            'birthday': '2000-01-01', 'gender': 0, 'height': 170, 'weight': 60, 'unit': 0, 'headImage': '',
            'lat': 0.0, 'lon': 0.0, 'finishBaseSetting': False, 'firstLogin': True, 'loginType': 0,
            'device': None, 'family': [], 'remarks': {}, 'sharing': {}}
    user.update(fields)
    STORE.users[uid] = user
    STORE.logins[login] = uid
    return user


def sign_in(user):
    token = '%032x' % random.getrandbits(128)
    STORE.tokens[token] = user['uid']
    user['token'] = token
    return public_user(user)


def check_code(login, code):
    if not code or STORE.codes.get(login) != str(code):
        raise Fail('verification code is wrong')
    del STORE.codes[login]


# ----- accounts and device

def send_code(ctx, data):
    login = data.get('phoneNo')
    if not login:
        raise Fail('no phone number or e-mail')
    code = '%06d' % random.randint(0, 999999)
    STORE.codes[login] = code
    print('verification code for %s: %s' % (login, code), flush=True)
    STORE.mails.setdefault(login, []).append('Your verification code is %s.' % code)
    return {'verifyCode': code}   # the forgotten-password screen checks the typed code against it


def register(ctx, data):
    login = data.get('phoneNo')
    check_code(login, data.get('verifyCode'))
    if login in STORE.logins:
        raise Fail('this account exists')
    return sign_in(new_user(login, password=data.get('password'), loginType=int(data.get('regType') or 0)))


def login(ctx, data):
    uid = STORE.logins.get(data.get('phoneNo'))
    user = STORE.users.get(uid)
    if user is None or user.get('password') != data.get('password'):
        raise Fail('account or password is wrong')
    user['firstLogin'] = False
    return sign_in(user)


def tourist(ctx, data):
    uuid = data.get('uuid') or 'tourist'
    uid = STORE.logins.get(uuid)
    user = STORE.users[uid] if uid else new_user(uuid, loginType=int(data.get('loginType') or 0))
    user['lat'], user['lon'] = number(data.get('lat')), number(data.get('lon'))
    return sign_in(user)


def password(ctx, data):
    user = ctx['user']
    if user is None:
        login = next((k for k, v in STORE.codes.items() if v == str(data.get('verifyCode'))), None)
        user = STORE.users.get(STORE.logins.get(login))
        if user is None:
            raise Fail('verification code is wrong')
    check_code(user['login'], data.get('verifyCode'))
    user['password'] = data.get('password')
    return public_user(user)


def update_user(ctx, data):
    user = ctx['user']
    for key in ('headImage', 'name', 'height', 'weight', 'gender'):
        if data.get(key) not in (None, ''):
            user[key] = data[key]
    if data.get('birthDay'):
        user['birthday'] = data['birthDay']
    user['finishBaseSetting'] = True
    return public_user(user)


def user_info(ctx, data):
    if data.get('headImage'):
        ctx['user']['headImage'] = data['headImage']
    return public_user(ctx['user'])


def cancel_account(ctx, data):
    uid = ctx['user']['uid']
    STORE.users.pop(uid)
    STORE.data.pop(uid, None)
    for table in (STORE.logins, STORE.tokens):
        for key in [k for k, v in table.items() if v == uid]:
            del table[key]
    return {}


def bind_device(ctx, data):
    ctx['user']['device'] = {k: data.get(k) for k in ('mac', 'identifyCode', 'hardwareInfo', 'version')}
    return public_user(ctx['user'])


def adapter(ctx, data):
    name = data.get('device')
    if not name:
        return {}   # no watch's version yet, so no model: the app drops an answer without a bluetoothname
    # the watch model, or one of its own for its version (the stand-in HeTang wristband's)
    return dict(CATALOGUE['adapter'], **CATALOGUE['models'].get(name, {}), name=name, bluetoothname=name)


def version_of(text):
    return [int(x) for x in re.findall(r'\d+', str(text or ''))]


def apk(ctx, data):
    latest = CATALOGUE['apk']
    return dict(latest, updateFlag=0 if version_of(latest['appVersion']) > version_of(data.get('appVersion')) else -1)


def dfu(ctx, data):
    latest = CATALOGUE['dfu']
    if version_of(latest['version']) > version_of(data.get('dfuVersion')):
        return dict(latest, updateFlag=0)
    return dict(latest, url='', firmwareTypeList=[], updateFlag=-1)   # nothing newer: no file, which the app reads as no update


def keep(kind):
    def handler(ctx, data):
        STORE.of(ctx['user']['uid'], kind).append(dict(data, createTime=now()))
        return None
    return handler


# ----- health and sport records

def upload(kind):
    def handler(ctx, data):
        items = STORE.of(ctx['user']['uid'], kind)
        for item in data.get('data') or []:
            stamp = seconds(item.get('timeStamp'), 0)
            items[:] = [old for old in items if old['timeStamp'] != stamp]
            record = dict(item, timeStamp=stamp)
            if kind == 'sport':
                record['id'] = STORE.new_id()
            items.append(record)
        items.sort(key=lambda r: r['timeStamp'])
        return [] if kind in ('step', 'sport') else {}    # the app reads the other answers as an object
    return handler


def records(uid, kind, data):
    start = seconds(data.get('updateTime'), 0)
    end = seconds(data.get('endUpdateTime'), 2 ** 40)
    if re.fullmatch(r'\d{4}-\d\d-\d\d', str(data.get('endUpdateTime') or '')):
        end += 86399
    return [r for r in STORE.of(uid, kind) if start <= r['timeStamp'] <= end]


def download(kind):
    def handler(ctx, data):
        found = records(ctx['user']['uid'], kind, data)
        if kind == 'step':
            return [{'timeMill': r['timeStamp'], 'step': int(number(r.get('step'))), 'distance': int(number(r.get('distance'))),
                     'duration': int(number(r.get('duration'))), 'calories': str(r.get('calories') or '0')} for r in found]
        if kind == 'sport' and str(data.get('source') or '0') != '0':
            found = [r for r in found if str(r.get('type')) == str(data['source'])]
        return found
    return handler


def sport_feel(ctx, data):
    for record in STORE.of(ctx['user']['uid'], 'sport'):
        if str(record.get('id')) == str(data.get('id')):
            record['feel'] = int(data.get('feel') or 0)
            return None
    raise Fail('no such sport record')


def day_totals(uid, start=0, end=2 ** 40):
    days = {}
    for r in STORE.of(uid, 'step'):
        if start <= r['timeStamp'] <= end:
            day = days.setdefault(day_of(r['timeStamp']), {'step': 0, 'calories': 0.0, 'sportCount': 0, 'sportDistance': 0,
                                                            'distance': 0, 'timeStamp': r['timeStamp']})
            day['step'] += int(number(r.get('step')))
            day['calories'] += number(r.get('calories'))
            day['distance'] += int(number(r.get('distance')))
    for r in STORE.of(uid, 'sport'):
        if start <= r['timeStamp'] <= end:
            day = days.setdefault(day_of(r['timeStamp']), {'step': 0, 'calories': 0.0, 'sportCount': 0, 'sportDistance': 0,
                                                            'distance': 0, 'timeStamp': r['timeStamp']})
            day['sportCount'] += 1
            day['sportDistance'] += int(number(r.get('distance')))
    return days


def health_report(ctx, data):
    days = day_totals(ctx['user']['uid'], seconds(data.get('startTime'), 0), seconds(data.get('endTime'), 2 ** 40) + 86399)
    listed = [dict(v, dateTime=k) for k, v in sorted(days.items())]
    return {'upStepSum': sum(d['step'] for d in listed), 'upCaloriesSum': round(sum(d['calories'] for d in listed), 1),
            'upSportCount': sum(d['sportCount'] for d in listed), 'upSportDistance': sum(d['sportDistance'] for d in listed),
            'stepInfoList': listed}


def medal_progress(uid):
    """Each medal's figure from the uploads: steps of the best day, total sport distance, sport count."""
    days = day_totals(uid).values()
    return {'step': max([d['step'] for d in days] or [0]), 'distance': sum(d['sportDistance'] for d in days),
            'count': sum(d['sportCount'] for d in days)}


def home_medals(ctx, data):
    progress = medal_progress(ctx['user']['uid'])
    result = []
    for group in CATALOGUE['medalGroups']:
        medals = [dict(m, status=1 if progress[group['measure']] >= m['targetValue'] else 0, createTime=now(),
                       medalClassName=group['name'], medalClassNameen=group['nameEn'], uId=ctx['user']['uid'])
                  for m in CATALOGUE['medals'] if m['medalClassId'] == group['id']]
        result.append({'id': group['id'], 'name': group['name'], 'nameEn': group['nameEn'], 'data': medals})
    return result


# ----- mood, fasting, schedules

def mood_add(ctx, data):
    moods = STORE.of(ctx['user']['uid'], 'mood')
    moods.append({'type': int(data.get('type') or 0), 'timeStamp': seconds(data.get('timeStamp'), int(time.time()))})
    moods.sort(key=lambda m: -m['timeStamp'])
    return None


def fast_save(ctx, data):
    STORE.data.setdefault(ctx['user']['uid'], {})['fast'] = dict(data, title=data.get('title') or 'fasting %s' % data.get('type'))
    return 'ok'


def schedule_save(ctx, data):
    items = STORE.of(ctx['user']['uid'], 'schedule')
    item = next((s for s in items if data.get('id') is not None and s['id'] == int(data['id'])), None)
    if item is None:
        item = {'id': STORE.new_id()}
        items.append(item)
    item.update({k: data.get(k) for k in ('title', 'type', 'details', 'startTime')})
    return {'id': item['id']}


def schedule_delete(ctx, data):
    items = STORE.of(ctx['user']['uid'], 'schedule')
    items[:] = [s for s in items if s['id'] != int(data.get('id') or 0)]
    return 'ok'


# ----- family

def member(uid):
    user = STORE.users.get(int(uid or 0))
    if user is None:
        raise Fail('no such member')
    return user


def family_find(ctx, data):
    """8010: the registered account with the e-mail; the app reads a token as 'registered'."""
    other = STORE.users.get(STORE.logins.get(data.get('email')))
    if other is None or other is ctx['user']:
        raise Fail('no such account')
    return dict(public_user(other), token='member-%d' % other['uid'] if other.get('password') else '')


def family_check(ctx, data):
    """8015: the found account can be added unless it is already in the family."""
    user, other = ctx['user'], member(data.get('receiveId'))
    if other is user or other['uid'] in user['family']:
        raise Fail('already in the family')
    return dict(public_user(other), token=None)


def family_invite(ctx, data):
    """8007: asks the member to join, with what the user shares; the member answers the message (8004)."""
    user, other = ctx['user'], member(data.get('receiveId'))
    if not any(m['uid'] == user['uid'] and m['status'] == 0 for m in STORE.of(other['uid'], 'family_msg')):
        STORE.of(other['uid'], 'family_msg').append({'id': STORE.new_id(), 'uid': user['uid'], 'name': user['name'],
                                                     'avatar': user['headImage'], 'createTime': now(), 'status': 0})
    return family_sharing(ctx, data)


def family_messages(ctx, data):
    items = STORE.of(ctx['user']['uid'], 'family_msg')
    if int(data.get('type') or 0) == 0:
        items = [m for m in items if m['status'] == 0]
    return {'records': page(items, data)['records'], 'total': len(items)}


def family_answer(ctx, data):
    user = ctx['user']
    msg = next((m for m in STORE.of(user['uid'], 'family_msg') if m['id'] == int(data.get('id') or 0)), None)
    if msg is None:
        raise Fail('no such message')
    msg['status'] = int(data.get('status') or 0)
    if msg['status'] == 1:
        other = member(msg['uid'])
        for a, b in ((user, other), (other, user)):
            if b['uid'] not in a['family']:
                a['family'].append(b['uid'])
    family_sharing(ctx, dict(data, receiveId=msg['uid']))
    return None


def family_sharing(ctx, data):
    keys = ('shareStatus', 'locationStatus', 'stepStatus', 'healthStatus')
    ctx['user']['sharing'][str(data.get('receiveId'))] = {k: data.get(k) for k in keys if k in data}
    return family_main(ctx['user'], member(data.get('receiveId')))


def family_permission(ctx, data):
    shared = ctx['user']['sharing'].get(str(data.get('receiveId')), {})
    return {'shareStatus': int(shared.get('shareStatus') or 0), 'locationStatus': int(shared.get('locationStatus') or 0),
            'stepStatus': shared.get('stepStatus'), 'healthStatus': shared.get('healthStatus')}


def today(uid):
    return day_totals(uid).get(datetime.date.today().isoformat(), {})


def family_main(user, other):
    figures = today(other['uid'])
    return {'uid': other['uid'], 'avatar': other['headImage'], 'userRemark': user['remarks'].get(str(other['uid'])) or other['name'],
            'step': figures.get('step'), 'distance': figures.get('distance'), 'calories': figures.get('calories') and int(figures['calories']),
            'stepStatus': None, 'msgNum': len([m for m in STORE.of(other['uid'], 'family_msg') if m['status'] == 0])}


def family_list(ctx, data):
    user = ctx['user']
    return [family_main(user, user)] + [family_main(user, member(uid)) for uid in user['family']]


def family_index(ctx, data):
    user = ctx['user']
    return {'headImgList': [member(uid)['headImage'] for uid in [user['uid']] + user['family']],
            'msgNum': len([m for m in STORE.of(user['uid'], 'family_msg') if m['status'] == 0])}


def family_member(ctx, data):
    other = member(data.get('uid'))
    day = str(data.get('dateTime') or datetime.date.today().isoformat())[:10]
    figures = day_totals(other['uid']).get(day, {})
    def last(kind, field):
        found = [r for r in STORE.of(other['uid'], kind) if day_of(r['timeStamp']) == day]
        return found[-1].get(field) if found else None
    pressure = [r for r in STORE.of(other['uid'], 'pressure') if day_of(r['timeStamp']) == day]
    location = other.get('location') or {}
    return {'step': figures.get('step'), 'distance': figures.get('distance'), 'calories': figures.get('calories') and int(figures['calories']),
            'heart': last('heart', 'avg') and int(number(last('heart', 'avg'))), 'sleep': last('sleep', 'sleepDuration'),
            'bloodoxygen': last('oxy', 'avg') and int(number(last('oxy', 'avg'))),
            'bloodpressure': pressure and '%s/%s' % (pressure[-1].get('avgSBP'), pressure[-1].get('avgDBP')) or None,
            'lat': location.get('lat'), 'lon': location.get('lon')}


def family_delete(ctx, data):
    user, other = ctx['user'], member(data.get('receiveId'))
    for a, b in ((user, other), (other, user)):
        if b['uid'] in a['family']:
            a['family'].remove(b['uid'])
    return None


def family_remark(ctx, data):
    ctx['user']['remarks'][str(data.get('id'))] = data.get('remark')
    return None


def location(ctx, data):
    ctx['user']['location'] = {'lat': number(data.get('lat')), 'lon': number(data.get('lon'))}
    return None


# ----- watch faces, orders, membership, games

def dials():
    return [dict(d, counting=STORE.data.get('installs', {}).get(d['id'], 0)) for d in CATALOGUE['dials']]


def dial_classes(ctx, data):
    return [dict(c, count=len([d for d in dials() if d['classId'] == c['id']]), data=[d for d in dials() if d['classId'] == c['id']][:6])
            for c in CATALOGUE['dialClasses']]


def dial_class(ctx, data):
    return page([d for d in dials() if d['classId'] == int(data.get('dialclassId') or 0)], data)['records']


def dial_install(ctx, data):
    installs = STORE.data.setdefault('installs', {})
    installs[int(data.get('dialId') or 0)] = installs.get(int(data.get('dialId') or 0), 0) + 1
    mine = STORE.of(ctx['user']['uid'], 'dials')
    if int(data.get('dialId') or 0) not in mine:
        mine.append(int(data.get('dialId') or 0))
    return None


def my_dials(ctx, data):
    mine = STORE.of(ctx['user']['uid'], 'dials')
    return page([d for d in dials() if d['id'] in mine], data)['records']


def hot_dials(ctx, data):
    return [{'id': d['id'], 'imageUrl': d['iamgeUrl'], 'sizeId': d['size'], 'dialCounting': d['counting']}
            for d in sorted(dials(), key=lambda d: -d['counting'])]


MEMBER_PLANS = ('month', 'season', 'yearly', 'permanent')   # memberType 0-3


def amount(kind, data):
    """The order's amount in yuan and in dollars, from the catalogue's price of what is bought."""
    if kind == 'dial':
        dial = next((d for d in dials() if d['id'] == int(data.get('dialId') or 0)), None)
        if dial is None:
            raise Fail('no such watch face')
        return dial['price'], dial['usaPrice']
    if kind == 'member':
        prices = CATALOGUE['memberPrices']
        plan = int(data.get('memberType') or 0)
        if str(prices['id']) != str(data.get('memberId')) or not 0 <= plan < len(MEMBER_PLANS):
            raise Fail('no such membership')
        return str(prices[MEMBER_PLANS[plan] + 'Special']), str(prices[MEMBER_PLANS[plan] + 'Usa'])
    return '0', '0'   # the games cost nothing (9311 answers price 0)


def place_order(kind):
    def handler(ctx, data):
        price, usa_price = amount(kind, data)
        order = {'id': STORE.new_id(), 'orderid': 'NO%010d' % STORE.new_id(), 'kind': kind, 'status': 0, 'createtime': now(),
                 'way': data.get('way') or 'W', 'price': price, 'usaPrice': usa_price, 'usaMemberPrice': usa_price,
                 'dialId': data.get('dialId'), 'gameId': data.get('gameId'), 'memberId': data.get('memberId'),
                 'memberType': data.get('memberType')}
        STORE.of(ctx['user']['uid'], 'orders').append(order)
        nonce = '%016x' % random.getrandbits(64)
        return {'orderid': order['orderid'], 'nonceStr': nonce, 'prepayid': 'prepay_' + order['orderid'],
                'timestamp': str(int(time.time())), 'sign': '', 'appid': '', 'mechid': '',
                'bizContent': json.dumps({'out_trade_no': order['orderid'], 'total_amount': order['price']})}
    return handler


def order_of(ctx, orderid):
    order = next((o for o in STORE.of(ctx['user']['uid'], 'orders') if o['orderid'] == orderid), None)
    if order is None:
        raise Fail('no such order')
    return order


def pay_state(ctx, data):
    if 'payNotifyTemp' in data:
        raise Fail('the payment is not confirmed')
    order = order_of(ctx, data.get('orderid'))
    dial = next((d for d in dials() if d['id'] == int(order.get('dialId') or 0)), {})
    return {'id': order['id'], 'status': order['status'], 'price': order['price'], 'desc': 'unpaid',
            'fileUrl': dial.get('fileUrl'), 'imageUrl': dial.get('iamgeUrl')}


def cancel_order(ctx, data):
    order_of(ctx, data.get('orderid'))['status'] = 2
    return {}


def order_list(kind):
    def handler(ctx, data):
        wanted = [o for o in STORE.of(ctx['user']['uid'], 'orders') if o['kind'] in kind
                  and (data.get('status') in (None, '', -1) or o['status'] == int(data['status']))]
        rows = [dict(o, orderId=o['orderid'], orderNo=o['orderid'], createTime=o['createtime'], type=1 if o['kind'] == 'member' else 0)
                for o in page(wanted, data)['records']]
        for row in rows:   # a face's order names the face (its id and picture), as the app sends it to pay again
            dial = next((d for d in dials() if row['kind'] == 'dial' and d['id'] == int(row.get('dialId') or 0)), None)
            if dial:
                row.update(id=dial['id'], imageUrl=dial['iamgeUrl'])
        return {'count': len(wanted), 'data': rows}
    return handler


def personal_member(ctx, data):
    user = ctx['user']
    return {'uid': user['uid'], 'name': user['name'], 'email': user['email'], 'avatar': user['headImage'],
            'createTime': now(), 'memberType': None, 'memberDue': None, 'days': 0}   # no member type: not a member


def redemption(ctx, data):
    raise Fail('unknown redemption code')


def games(ctx, data):
    wanted = [int(i) for i in (data.get('gameIds') or [])]
    return [g for g in CATALOGUE['games'] if not wanted or g['gameId'] in wanted]


def game(ctx, data):
    found = next((g for g in CATALOGUE['games'] if g['gameId'] == int(data.get('gameId') or 0)), None)
    if found is None:
        raise Fail('no such game')
    return dict(found, id=found['gameId'], isPay=0, price=0, usaPrice='0', productId='')


def music(ctx, data):
    wanted = [m for m in CATALOGUE['music'] if m['classId'] == int(data.get('musicClass') or data.get('classId') or 0)]
    return page(wanted, data, current='pageIndex')


def catalogue(name):
    return lambda ctx, data: CATALOGUE[name]


def draw_count(ctx, data):
    return {'vip': False, 'totalDegree': CATALOGUE['freeDraws'], 'useDegree': len(STORE.of(ctx['user']['uid'], 'draws'))}


def draw_used(ctx, data):
    STORE.of(ctx['user']['uid'], 'draws').append(now())
    return {}


COMMANDS = {
    1101: send_code, 2001: register, 2002: login, 2003: password, 2004: update_user, 2005: user_info, 2007: tourist,
    5103: cancel_account, 2106: bind_device, 2111: adapter, 2110: catalogue('devices'), 5504: apk, 5305: dfu,
    2901: keep('feedback'), 2205: sport_feel, 2112: catalogue('sportTypes'), 2503: health_report,
    7201: home_medals, 7203: catalogue('medals'),
    5115: mood_add, 5116: lambda ctx, data: page(STORE.of(ctx['user']['uid'], 'mood'), data),
    5117: fast_save, 5119: fast_save, 5118: lambda ctx, data: STORE.data.get(ctx['user']['uid'], {}).get('fast'),
    5120: schedule_save, 5121: schedule_delete, 5122: lambda ctx, data: STORE.of(ctx['user']['uid'], 'schedule'),
    8001: lambda ctx, data: None, 8010: family_find, 8015: family_check, 8003: family_messages, 8004: family_answer,
    8005: family_list, 8012: family_index, 8011: family_member, 8008: family_delete, 8009: family_remark,
    8013: family_sharing, 8007: family_invite, 8014: family_permission, 5114: location,
    2108: lambda ctx, data: page(CATALOGUE['dialClassList'], data)['records'], 5407: dial_classes, 5408: dial_class,
    5416: my_dials, 5418: hot_dials, 5415: dial_install,
    5450: place_order('dial'), 5451: place_order('member'), 5471: place_order('game'), 5452: pay_state, 5459: pay_state,
    5453: cancel_order, 5455: order_list(('dial', 'member')), 9312: order_list(('game',)), 9332: order_list(('member',)),
    9002: personal_member, 9001: catalogue('memberPrices'), 9003: lambda ctx, data: {'vip': False}, 9344: redemption,
    9301: games, 9314: lambda ctx, data: [str(g['gameId']) for g in CATALOGUE['games']], 9311: game,
    9323: lambda ctx, data: {'status': 1, 'url': '/pages/%s.html' % ('mall' if int(data.get('type') or 0) == 2 else 'h5_games')}, 9315: catalogue('themes'), 9401: catalogue('splash'),
    9328: catalogue('banners'), 9340: catalogue('musicClasses'), 9339: music, 9319: lambda ctx, data: [d for d in CATALOGUE['downloads'] if d['type'] == int(data.get('type') or 0)],
    1110: catalogue('news'), 5419: catalogue('timeZones'), 9327: lambda ctx, data: 0,
    5421: draw_used, 5422: draw_count,
}
COMMANDS.update({cmd: upload(kind) for cmd, kind in UPLOADS.items()})
COMMANDS.update({cmd: download(kind) for cmd, kind in DOWNLOADS.items()})
COMMANDS.update(relay.COMMANDS)


def absolute(value, base):
    """Pictures and files of this server are named by path; the app gets them with its address."""
    if isinstance(value, dict):
        return {k: absolute(v, base) for k, v in value.items()}
    if isinstance(value, list):
        return [absolute(v, base) for v in value]
    if isinstance(value, str) and value.startswith(('/draw/', '/files/', '/pages/')):
        return base + value[1:]
    return value


def answer(envelope, base='/'):
    cmd = int(envelope.get('cmdID') or 0)
    reply = {'success': False, 'fail': True, 'code': FAILED, 'cmdID': cmd, 'messsage': '', 'lang': envelope.get('lang'),
             'version': envelope.get('version'), 'deviceType': envelope.get('deviceType', 100),
             'msgType': envelope.get('msgType', 0), 'mac': envelope.get('mac'), 'data': None}
    data = envelope.get('data')
    if isinstance(data, str):
        data = json.loads(data or '{}')
    with STORE.lock:
        user = STORE.users.get(STORE.tokens.get(envelope.get('tokenID')))
        try:
            if cmd not in COMMANDS:
                raise Fail('unknown command %d' % cmd)
            if user is None and cmd not in OPEN:
                raise Fail('session expired, log in again', SESSION_INVALID)
            reply['data'] = absolute(COMMANDS[cmd]({'user': user}, data if data is not None else {}), base)
            reply.update(success=True, fail=False, code=OK)
        except Fail as failure:
            reply.update(code=failure.code, messsage=str(failure))
    return reply


def web_page(name):
    """A plain page under pages/: NAME_cn.html or NAME_en.html of the catalogue's pages, or the mall
    (the watch faces and their prices) and the H5 games (the game list), as 9323 names them."""
    found = re.fullmatch(r'(\w+?)(?:_(cn|en))?\.html', name)
    if found is None or found.group(1) not in CATALOGUE['pages']:
        return None
    key, english = found.group(1), found.group(2) != 'cn'
    title = CATALOGUE['pages'][key][1 if english else 0]
    if key == 'mall':
        rows = ['%s %d: %s yuan / $%s' % ('Watch face' if english else '表盘', d['id'], d['price'], d['usaPrice']) for d in dials()]
    elif key == 'h5_games':
        rows = [g['enName'] if english else g['name'] for g in CATALOGUE['games']]
    else:
        rows = ['This is the stand-in server: the text of this page lies on the app\'s own server.' if english
                else '这是替身服务器：此页的正文在应用自己的服务器上。']
    items = ''.join('<li>%s</li>' % html.escape(row) for row in rows)
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1><ul>%s</ul></body></html>'
            % (html.escape(title), html.escape(title), items))


def help_page(lang):
    """The vendor's FAQ page in one language (help/faq_<lang>.html on its download host, which download.url names)."""
    title = html.escape(CATALOGUE['faq'][lang])
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1><p>%s</p></body></html>'
            % (title, title, 'This is the stand-in server: the questions and answers lie on the vendor\'s download server.'))


def epo():
    """The stand-in EPO_07.DAT: 28 six-hour segments from the current one, 32 records of 72 bytes each, one a
    satellite, holding the segment's start in GPS hours (3 bytes, low first) and the satellite's number; the rest,
    where the orbit would be, is zero."""
    hour = int(time.time() - 315964800) // 3600 // 6 * 6   # GPS time counts from 1980-01-06
    return b''.join((hour + 6 * segment).to_bytes(3, 'little') + bytes([satellite]) + bytes(68)
                    for segment in range(28) for satellite in range(1, 33))


class Handler(BaseHTTPRequestHandler):
    files = {}

    def send(self, status, body, kind='application/json; charset=utf-8'):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        path = self.path.split('?')[0].strip('/')
        if path == 'api':
            self.send(200, answer(json.loads(body.decode('utf-8') or '{}'), 'http://%s/' % self.headers.get('Host')))
        elif path.startswith('upload/'):
            boundary = re.escape((self.headers.get_param('boundary') or '').encode('utf-8'))
            part = re.search(rb'filename="([^"]*)".*?\r\n\r\n(.*?)\r\n--' + boundary, body, re.S)   # the file's own bytes
            name = '%d-%s' % (STORE.new_id(), (part.group(1) if part else b'file').decode('utf-8', 'replace'))
            Handler.files[name] = part.group(2) if part else body
            self.send(200, {'code': 0, 'message': 'ok', 'fileUrl': 'http://%s/files/%s' % (self.headers.get('Host'), name)})
        elif path == 'speech/recognition':
            self.send(200, relay.speech(body))
        else:
            self.send(404, {'code': 404, 'message': 'no such path'})

    def do_GET(self):
        path = self.path.split('?')[0].strip('/')
        shipped = os.path.join(FILES, os.path.basename(path[6:]))
        if path.startswith('files/') and path[6:] in Handler.files:
            self.send(200, Handler.files[path[6:]], 'application/octet-stream')
        elif path.startswith('files/') and os.path.isfile(shipped):
            with open(shipped, 'rb') as shipped_file:
                self.send(200, shipped_file.read(), mimetypes.guess_type(shipped)[0] or 'application/octet-stream')
        elif path == 'EPO_07.DAT':
            self.send(200, epo(), 'application/octet-stream')
        elif path.startswith('mail/'):
            self.send(200, STORE.mails.get(urllib.parse.unquote(path[5:]), []))
        elif path.startswith('draw/'):
            self.send(200, relay.picture(path[5:]), 'image/png')
        elif path.startswith('pages/') and web_page(path[6:]) is not None:
            self.send(200, web_page(path[6:]).encode('utf-8'), 'text/html; charset=utf-8')
        elif re.fullmatch(r'help/faq_(\w+)\.html', path) and path[9:-5] in CATALOGUE['faq']:
            self.send(200, help_page(path[9:-5]).encode('utf-8'), 'text/html; charset=utf-8')
        else:
            self.send(404, {'code': 404, 'message': 'no such path'})

    def log_message(self, form, *args):
        pass


def serve(port=8686):
    """Starts the server on loopback; returns it (server_address holds the port)."""
    httpd = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    threading.Thread(target=httpd.serve_forever, daemon=True).start()
    return httpd


if __name__ == '__main__':
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument('--port', type=int, default=8686)
    server = serve(parser.parse_args().port)
    print('server listening on http://127.0.0.1:%d/' % server.server_address[1], flush=True)
    try:
        threading.Event().wait()
    except KeyboardInterrupt:
        server.shutdown()
