#!/usr/bin/env python3
"""Stand-in for every remote host the app calls, on 127.0.0.1:80 (http) and :443 (https).

Dispatches on the Host header and the path. State (users, votes, statuses, uploads, push
registrations) lives in memory for the run; served content comes from data/*.json.
TLS key and certificate: tls/server.pem (made by ../with-server.sh). One log line per request.
"""
import hashlib, io, json, math, os, re, signal, ssl, sys, threading, time, wave, zlib, struct
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs
from xml.sax.saxutils import escape

HERE = os.path.dirname(os.path.abspath(__file__))
D = {n: json.load(open(os.path.join(HERE, 'data', n + '.json'), encoding='utf-8'))
     for n in ('songs', 'news', 'events', 'hopbec', 'privacy', 'connect')}
SONGS = D['songs']
BYID = {s['id']: s for s in SONGS}
CYCLE = sum(s['len'] for s in SONGS)

STREAM = {'www.stream-portal.example'}
CONTENT = {'www.station.example', 'www.station-app.example', 'www.music-radio.example'}
CONNECT = {'grc.station-app.example', 'connect.music-radio.example'}
PUSH = {'push.radio-service.example': 'HASH_SALT_PLACEHOLDER',
        'push.station.example': 'PUSH_SALT_PLACEHOLDER',
        'push.radio-group.example': 'SALT_PLACEHOLDER'}
LINKS = {'station.example', 'www.radio-portal.example'}


def sha1(s):
    return hashlib.sha1(s.encode('utf-8')).hexdigest()


def pw(plain):  # what register/login/regulation calls send as "pass"
    return sha1('PASSWORD_SALT_PLACEHOLDER' + plain)


LOCK = threading.Lock()
USERS = {u['login']: {'h': pw(u['password']), 'fb': None, 'reg': {}} for u in D['connect']['users']}
VOTES = {}      # (device, list_id) -> {song_id: 'h'|'b'}
PRIVACY = {}    # device -> {regulation_id: bool}
UPLOADS = []    # (login, name, fields, bytes)
PUSHREG = {}    # (host, device) -> {token, flags}


def sound():
    try:
        return open(os.path.join(HERE, '../../src/main/res/raw/notification_sound.wav'), 'rb').read()
    except OSError:
        b = io.BytesIO()
        w = wave.open(b, 'wb')
        w.setnchannels(1); w.setsampwidth(1); w.setframerate(8000)
        w.writeframes(bytes(128 + int(60 * math.sin(i * math.pi / 9)) for i in range(8000)))
        w.close()
        return b.getvalue()


SOUND = sound()


def png(seed):
    c = bytes((seed * 53 % 256, seed * 97 % 256, seed * 29 % 256))
    raw = b''.join(b'\0' + c * 8 for _ in range(8))
    ch = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + ch(b'IHDR', struct.pack('>IIBBBBB', 8, 8, 8, 2, 0, 0, 0))
            + ch(b'IDAT', zlib.compress(raw)) + ch(b'IEND', b''))


def playing(t):
    """(index, start time) of the song playing at unix time t; the song list loops forever."""
    t = int(t)
    i, s = 0, t - t % CYCLE
    while s + SONGS[i]['len'] <= t:
        s += SONGS[i]['len']; i += 1
    return i, s


def hm(t):
    return time.strftime('%H:%M', time.localtime(t))


def song_json(base, s, **data):
    i = s['id']
    return {'song_id': i, 'song_title': s['title'], 'song_artist': s['artist'],
            'song_url': '%s/strona/utwor/%d' % (base, i),
            'song_hook': {'hook_url': '%s/hook/%d.wav' % (base, i)},
            'song_record': {'record_title': s['record'], 'record_cover_img': '%s/cover/100_100/%d.png' % (base, i)},
            'song_video': {'yt_url': '%s/strona/klip/%d' % (base, i),
                           'yt_cover_horizontal': '%s/cover/320_180/%d.png' % (base, i)},
            'song_data': data}


# ---- stream portal ----

def station(h, q, base):
    a = base + '/stream/gra.'
    return h.reply('<?xml version="1.0" encoding="UTF-8"?>\n<stations><station id="6" name="Radio"'
                   ' stream_mp3="%smp3" stream_aac="%saac"/></stations>\n' % (a, a), 'text/xml')


def playlist(h, q, base):
    now = time.time()
    i, s = playing(now)
    up = s + SONGS[i]['len'] - now
    for k in (1, 2):  # start of the song 2 places back
        s -= SONGS[(i - k) % len(SONGS)]['len']
    x = ['<?xml version="1.0" encoding="UTF-8"?>\n<playlist>']
    for o in range(-2, 3):
        t = SONGS[(i + o) % len(SONGS)]
        x.append('<item order="%d"><author>%s</author><title>%s</title><recordTitle>%s</recordTitle>'
                 '<year>%s</year><coverUrl>%s/cover/100_100/%d.png</coverUrl><coverBigUrl>%s/cover/272_272/%d.png'
                 '</coverBigUrl><start>%s</start><lenght>%d</lenght></item>'
                 % (o, escape(t['artist']), escape(t['title']), escape(t['record']), t['year'],
                    base, t['id'], base, t['id'], hm(s), t['len']))
        s += t['len']
    x.append('<uptime>%d</uptime></playlist>\n' % max(1, up))
    return h.reply(''.join(x), 'text/xml')


def stream(h, q, base):
    h.send_response(200)
    h.send_header('Content-Type', 'audio/aac' if h.path.endswith('aac') else 'audio/mpeg')
    h.end_headers()
    n, loop = 0, SOUND * (2 + 4096 // len(SOUND))
    try:
        while True:  # endless: loops the sound, about 40 KB/s
            h.wfile.write(loop[n:n + 4096]); h.wfile.flush()
            n = (n + 4096) % len(SOUND)
            time.sleep(0.1)
    except OSError:
        pass


# ---- content ----

def news(h, q, base):
    return h.json({'data': [{'news_id': n['id'], 'news_title': n['title'], 'news_lead': n['lead'],
                             'news_category_name': n['category'],
                             'news_photo_rectangle': '%s/cover/640_360/%d.png' % (base, n['id']),
                             'news_urls': {'url_av1': '%s/strona/news/%d' % (base, n['id']),
                                           'url_desktop': '%s/strona/news/%d' % (base, n['id'])}}
                            for n in D['news']['news']]})


def music_news(h, q, base):
    return h.json({'data': [song_json(base, BYID[i]) for i in D['news']['hits']]})


def events(h, q, base):
    return h.json({'data': [{'notification_id': e['id'], 'notification_title': e['title'],
                             'notification_lead': e['lead'],
                             'notification_photo_rectangle': '%s/cover/640_360/%d.png' % (base, e['id']),
                             'notification_urls': {'url_av1': '%s/strona/wydarzenie/%d' % (base, e['id']),
                                                   'url_desktop': '%s/strona/wydarzenie/%d' % (base, e['id'])}}
                            for e in D['events']]})


def hopbec(h, q, base):
    hb = D['hopbec']
    votes = VOTES.get((q.get('device_id', ''), str(hb['list_id'])), {})
    vd = lambda i: {'song_can_vote': str(i) not in votes, 'song_vote_type': votes.get(str(i), '')}
    return h.json({'data': {
        'list_id': hb['list_id'],
        'songs_list': [song_json(base, BYID[e['id']], song_position=p, song_change=e['change'], **vd(e['id']))
                       for p, e in enumerate(hb['list'], 1)],
        'songs_suggestions': [song_json(base, BYID[i], **vd(i)) for i in hb['suggestions']]}})


def vote(h, q, base):
    sid, lid, typ, dev = (q.get(k, '') for k in ('song_id', 'list_id', 'vote_type', 'device_id'))
    if typ not in ('h', 'b') or q.get('token') != sha1(sid + lid + typ + dev + 'VOTE_SALT_PLACEHOLDER'):
        return h.json({'result': 'error token'})
    with LOCK:
        v = VOTES.setdefault((dev, lid), {})
        if sid in v:
            return h.json({'result': 'error already voted'})
        v[sid] = typ
    return h.json({'result': 'success'})


def played(h, q, base):
    hour = int(h.m.group(1)) % 24
    now = datetime.now()
    day = now.replace(hour=hour, minute=0, second=0, microsecond=0)
    if hour > now.hour:
        day -= timedelta(days=1)
    start, end = day.timestamp(), min((day + timedelta(hours=1)).timestamp(), now.timestamp())
    i, s = playing(start)
    out = []
    while s < end:  # oldest first: the app reverses the list
        if s >= start:
            out.append(song_json(base, SONGS[i], song_hour=hm(s)))
        s += SONGS[i]['len']; i = (i + 1) % len(SONGS)
    return h.json({'data': out})


# ---- connect ----

def user(q):
    """The user whose login and pass match, else None."""
    u = USERS.get(q.get('login', ''))
    return u if u and q.get('pass') == u['h'] else None


def register(h, q, base):
    login, p = q.get('login', '').strip(), q.get('pass', '')
    with LOCK:
        if not login or not p or p != q.get('rpass', p):
            r = 'error data'
        elif login in USERS:
            r = 'error user exist'
        else:
            USERS[login] = {'h': p, 'fb': None, 'reg': {}}
            r = 'success'
    return h.json({'result': r})


def login(h, q, base):
    with LOCK:
        if q.get('fb') == '1':  # Facebook: fbid is its access token, which only Facebook can check (not
            # rebuilt here); first login makes the account, and each login's pass is the one later calls send
            u = USERS.get(q.get('login', ''))
            token = q.get('fbid', '')
            if token and q.get('login') and not u:
                u = USERS[q['login']] = {'h': '', 'fb': True, 'reg': {}}
            ok = bool(u and token and u['fb'])
            if ok:
                u['h'] = q.get('pass', '')
        else:
            ok = user(q) is not None
    return h.json({'result': 'success' if ok else 'error login'})


def remind(h, q, base):
    login = q.get('login', '')
    if q.get('h') != sha1('HASH_SALT_PLACEHOLDER' + login):
        return h.json({'result': 'error hash'})
    return h.json({'result': 'success' if login in USERS else 'error user'})


def connect_regs(h, q, base):
    u = user(q)
    st = u['reg'] if u else {}
    return h.json({'result': 'success', 'regulations': [
        dict(r, confirm_status=st.get(str(r['regulation_id']), False),
             show_status=str(r['regulation_id']) not in st) for r in D['connect']['regulations']]})


def connect_upd(h, q, base):
    u = user(q)
    try:
        regs = json.loads(q.get('regulations', ''))
    except ValueError:
        regs = None
    if not u or not isinstance(regs, list):
        return h.json({'result': 'error user' if not u else 'error data'})
    with LOCK:
        for r in regs:
            u['reg'][str(r.get('id'))] = bool(r.get('status'))
    return h.json({'result': 'success'})


def delete_user(h, q, base):
    with LOCK:
        u = user(q)
        if u:
            del USERS[q['login']]
    return h.json({'result': 'success' if u else 'error user'})


def settings(h, q, base):
    return h.json(D['connect']['settings'])


def upload(h, q, base):
    f = h.files.get('file')
    if not user(q):
        r = 'error login'
    elif not f:
        r = 'error file'
    else:
        with LOCK:
            UPLOADS.append((q['login'], f[0], dict(q), f[1]))
        h.log_message('upload %s %s %d bytes', q['login'], f[0], len(f[1]))
        r = 'success'
    return h.json({'result': r})


# ---- privacy regulations (JSON bodies) ----

def privacy_get(h, q, base):
    st = PRIVACY.get(dev_of(h.body), {})
    regs = [dict(r, confirm_status=st.get(r['regulation_id'], False)) for r in D['privacy']['regulations']]
    return h.json({'result': 'success', 'data': {'information': D['privacy']['information'], 'regulations': regs}})


def privacy_upd(h, q, base):
    b, dev = h.body, dev_of(h.body)
    regs = b['data'].get('regulations') if isinstance(b.get('data'), dict) else None
    if not dev or not isinstance(regs, list):
        return h.json({'result': 'error data', 'data': {}})
    with LOCK:
        st = PRIVACY.setdefault(dev, {})
        for r in regs:
            st[r.get('regulation_id')] = bool(r.get('confirm_status'))
    return h.json({'result': 'success', 'data': {}})


def dev_of(b):
    return next((b[k] for k in ('device_id', 'deviceId', 'deviceid') if b.get(k)), '')


# ---- push, covers, hooks, pages ----

def push(h, q, base):
    dev = q.get('did', '')
    if not dev or q.get('ck') != sha1(PUSH[h.host] + dev):
        return h.reply('error ck', code=403)
    with LOCK:
        PUSHREG[(h.host, dev)] = {k: q.get(k) for k in ('dt', 'appid', 'pcu', 'pcr', 'pcg')}
    return h.reply('OK')


def cover(h, q, base):
    return h.reply(png(int(h.m.group(1))), 'image/png')


def hook(h, q, base):
    return h.reply(SOUND, 'audio/x-wav')


def page(h, q, base):
    return h.reply('<!DOCTYPE html><html><head><meta charset="utf-8"><title>Strona</title></head>'
                   '<body><h1>Strona</h1><p>%s</p></body></html>' % escape(h.path), 'text/html')


ANY = None
ROUTES = [  # (hosts or ANY, method, path regex, handler)
    (STREAM, 'GET', r'/mobile/station/.*', station),
    (STREAM, 'GET', r'/stacje/playlista_\w+\.xml\.txt', playlist),
    (STREAM, 'GET', r'/stream/\w+\.(mp3|aac)', stream),
    (CONTENT, 'GET', r'/mob-app/news/?', news),
    (CONTENT, 'GET', r'/mob-app/muzyka/sekcja/nowosci/?', music_news),
    (CONTENT, 'GET', r'/mob-app/muzyka/sekcja/hop-bec/?', hopbec),
    (CONTENT, 'POST', r'/mob-app/muzyka/sekcja/hop-bec/?', vote),
    (CONTENT, 'GET', r'/mob-app/powiadomienia/?', events),
    (CONTENT, 'GET', r'/mob-app/muzyka/sekcja/playlista/godzina/(\d+)', played),
    (CONNECT, 'POST', r'/register\.php', register),
    (CONNECT, 'POST', r'/login\.php', login),
    (CONNECT, 'POST', r'/chpass\.php', remind),
    (CONNECT, 'POST', r'/getRegulations\.php', connect_regs),
    (CONNECT, 'POST', r'/updRegulations\.php', connect_upd),
    (CONNECT, 'POST', r'/delUser\.php', delete_user),
    (CONNECT, 'GET', r'/settings\.php', settings),
    (CONNECT | {'files.example'}, 'POST', r'/fupload\.php', upload),
    ({'api.example'}, 'POST', r'/service/getRegulations\.php', privacy_get),
    ({'api.example'}, 'POST', r'/service/updRegulations\.php', privacy_upd),
    (set(PUSH), 'GET', r'/register\.php', push),
    (ANY, 'GET', r'/cover/\w+/(\d+)\.png', cover),
    (ANY, 'GET', r'/hook/\d+\.wav', hook),
    (ANY, 'GET', r'/strona/.*', page),
    (LINKS, 'GET', r'/.*', page),
]


class Handler(BaseHTTPRequestHandler):
    server_version = 'StubServer/1'

    def parse_request(self):
        w = self.raw_requestline.split()  # the app puts device ids with spaces into URLs unencoded
        if len(w) > 3:
            self.raw_requestline = b' '.join([w[0], b'%20'.join(w[1:-1]), w[-1]]) + b'\r\n'
        return super().parse_request()

    def do_GET(self):
        self.dispatch('GET')

    def do_POST(self):
        self.dispatch('POST')

    def dispatch(self, method):
        self.host = (self.headers.get('Host') or '').split(':')[0].lower()
        u = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(u.query, keep_blank_values=True).items()}
        self.body, self.files = {}, {}
        if method == 'POST':
            raw = self.read_body()
            ct = self.headers.get('Content-Type', '')
            if 'json' in ct:
                try:
                    self.body = json.loads(raw or b'{}')
                except ValueError:
                    pass
                if not isinstance(self.body, dict):
                    self.body = {}
            elif 'multipart' in ct:
                self.multipart(raw, ct, q)
            else:
                q.update({k: v[0] for k, v in parse_qs(raw.decode('utf-8', 'replace'), keep_blank_values=True).items()})
        scheme = 'https' if isinstance(self.connection, ssl.SSLSocket) else 'http'
        for hosts, m, rx, fn in ROUTES:
            if (hosts is ANY or self.host in hosts) and m == method:
                self.m = re.fullmatch(rx, u.path)
                if self.m:
                    return fn(self, q, '%s://%s' % (scheme, self.host))
        self.reply('not found', code=404)

    def read_body(self):
        if 'chunked' in self.headers.get('Transfer-Encoding', ''):
            out = b''
            while True:
                n = int(self.rfile.readline().split(b';')[0], 16)
                out += self.rfile.read(n); self.rfile.readline()
                if not n:
                    return out
        return self.rfile.read(int(self.headers.get('Content-Length') or 0))

    def multipart(self, raw, ct, q):
        b = re.search(r'boundary="?([^";]+)', ct)
        for part in raw.split(b'--' + b.group(1).encode())[1:] if b else []:
            head, _, data = part.partition(b'\r\n\r\n')
            name = re.search(rb'name="([^"]*)"', head)
            if not name:
                continue
            data, fn = data[:-2] if data.endswith(b'\r\n') else data, re.search(rb'filename="([^"]*)"', head)
            if fn:
                self.files[name.group(1).decode()] = (fn.group(1).decode('utf-8', 'replace'), data)
            else:
                q[name.group(1).decode()] = data.decode('utf-8', 'replace')

    def reply(self, body, ctype='text/plain', code=200):
        if isinstance(body, str):
            body, ctype = body.encode('utf-8'), ctype + '; charset=utf-8'
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def json(self, obj):
        self.reply(json.dumps(obj, ensure_ascii=False), 'application/json')

    def log_message(self, fmt, *args):
        h = getattr(self, 'headers', None)
        sys.stderr.write('%s %s %s\n' % (time.strftime('%H:%M:%S'), h and h.get('Host'), fmt % args))


class Server(ThreadingHTTPServer):
    daemon_threads = True
    ctx = None

    def finish_request(self, request, client_address):  # TLS handshake in the worker thread
        if self.ctx:
            request = self.ctx.wrap_socket(request, server_side=True)
        self.RequestHandlerClass(request, client_address, self)

    def handle_error(self, request, client_address):
        if not isinstance(sys.exc_info()[1], (ssl.SSLEOFError, ConnectionError)):  # quiet for port probes
            sys.stderr.write('%s connection error: %s\n' % (client_address[0], sys.exc_info()[1]))


def main():
    signal.signal(signal.SIGTERM, lambda *a: sys.exit(0))
    http = Server(('127.0.0.1', 80), Handler)
    https = Server(('127.0.0.1', 443), Handler)
    https.ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    https.ctx.load_cert_chain(os.path.join(HERE, 'tls', 'server.pem'))
    threading.Thread(target=https.serve_forever, daemon=True).start()
    sys.stderr.write('stub server on 127.0.0.1:80 and :443\n')
    try:
        http.serve_forever()
    finally:
        http.server_close(); https.server_close()
        sys.stderr.write('stub server stopped\n')


if __name__ == '__main__':
    main()
