"""Stand-in for the app's back-end server, which can't be had: serves its API from seed.json, keeping changes in memory.
Run: python3 server.py [port]  (default 8080)"""
import json, os, sys, threading, uuid
from datetime import date, datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

S = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'seed.json'), encoding='utf-8'))
T0 = datetime.combine(date.today(), datetime.min.time())
LOCK, TOKENS = threading.Lock(), set()
NORMS = {'abad': '透明度', 'water_do': '溶解氧', 'cadd': '氧化还原电位', 'nh3_n': '氨氮'}
SF = 'id siteName createTime ai c codmn cond do mst nh4n ph redox turb'.split()
TF = 'id tabName tabRemark position tabImg layerTreeId'.split()
MT = lambda r: r['monitoringTime']
DAY = lambda r: MT(r)[:10]
at = lambda days, h=0, m=0: (T0 - timedelta(days=days, hours=-h, minutes=-m)).strftime('%Y-%m-%d %H:%M:%S')
g = lambda a, k, d='': str(a.get(k) or d)
ok = lambda d: (200, '操作成功', d)
byid = lambda lst, i: next((x for x in lst if str(x['id']) == str(i)), None)

LD = dict.fromkeys('name position enclosure boundary acreage liabilitySubject personChargeName personChargePhone '
                   'personChargeEmail type createPerson createTime updateTime projectId'.split(), '')
lake = lambda d: {**LD, 'deleteState': False, 'grade': 0, 'centralPoint': d.get('position', ''), **d}
RL, WB = [lake(d) for d in S['riverLakes']], [lake(d) for d in S['waterBodies']]

def grade(r):
    a, o, c, n = (float(r[k]) for k in ('abad', 'water_do', 'cadd', 'nh3_n'))
    if a < 10 or o < 0.2 or c < -200 or n > 15: return '重度黑臭'
    return '轻度黑臭' if a < 25 or o < 2 or c < 50 or n > 8 else '无黑臭'

MAN = []
for k, wb in enumerate(WB):
    for i, row in enumerate(S['manual'].get(str(wb['id']), [])):
        off, r = 2 * k + 15 * i, {c: str(v) for c, v in zip(S['manualCols'], row)}
        r.update(id=len(MAN) + 1, waterBodyId=wb['id'], waterBodyName=wb['name'], monitoringTime=at(off, 9, 30),
                 createTime=at(off, 10), monitoringFrequency='每半月一次')
        MAN.append(dict(r, reportNumber='JC%s%03d' % (DAY(r).replace('-', ''), r['id']), grade=grade(r)))
W = []
for i, (off, h, sid, ti, val) in enumerate(S['warnings']):
    s = next(s for s in S['sites'] if s['siteId'] == sid)
    wb = byid(WB, s.get('waterBodyId')) or WB[0]
    W.append(dict(zip(S['warnCols'], S['warnTpl'][ti]), id=i + 1, siteId=sid, siteName=s['name'], indexData=int(val),
                  blackWaterId=wb['id'], blackWaterName=wb['name'], blackWaterGrade=int(wb['grade']),
                  startAlarmTime=at(off, h), alarmReleaseTime=at(off, h + 6) if off > 1 else ''))
W.sort(key=lambda w: w['startAlarmTime'], reverse=True)
SEN = [{**dict.fromkeys(SF, ''), 'createTime': at(i, 8), **d} for i, d in enumerate(S['sensors'])]
TABS = S['tabs']
man = lambda a, f: sorted((r for r in MAN if str(r['waterBodyId']) == g(a, 'waterBodyId') and f(r)), key=MT)
real = lambda t, x, r, s: dict(type=t, name=x['name'], position=x['position'], riverLakeId=r, siteId=s)

def page(lst, a, size):
    c, s = max(int(a.get('current') or 1), 1), max(int(a.get('size') or size), 1)
    return lst[(c - 1) * s:c * s]

def find(a):
    n = g(a, 'name')
    return ok([real(1, r, r['id'], 0) for r in RL if n in r['name']] +
              [real(2, x, x['riverLakeId'], x['siteId']) for x in S['sites'] if n in x['name']])

def upd(lst, F, a, msg, new=False):
    if new and a.get('id') in (None, ''):
        lst.append(t := dict.fromkeys(F, '') | {'id': max([int(x['id']) for x in lst] + [0]) + 1})
    elif not (t := byid(lst, a.get('id'))): return 500, msg, None
    t.update({k: a[k] for k in F[1:] if a.get(k) is not None})
    return ok(t)

def curve(a):
    n, s, e = a.get('norm'), g(a, 'timeStart')[:7], g(a, 'timeEnd', '9')[:7]
    rs = man(a, lambda r: s <= MT(r)[:7] <= e)
    return ok({'list': [{'monitoringTime': DAY(r), 'value': r.get(n, '')} for r in rs],
               'lightBlack': sum(r['grade'] == '轻度黑臭' for r in rs),
               'heavyBlack': sum(r['grade'] == '重度黑臭' for r in rs)})

def newest(a):
    n = a.get('norm')
    d = dict(newestIndex='', newestDate='', highestIndex='', highestDate='', normText=NORMS.get(n, ''))
    if rs := man(a, lambda r: r.get(n)):
        h = max(reversed(rs), key=lambda r: float(r[n]))
        d.update(newestIndex=rs[-1][n], newestDate=DAY(rs[-1]), highestIndex=h[n], highestDate=DAY(h))
    return ok(d)

P, M = 'phone/black/', 'phone/black/manual/data/'
API = {P + 'getAll': lambda a: ok(WB), P + 'river/lake/getAll': lambda a: ok(RL), P + 'findRiverOrSite': find,
       'phone/hcs/black/water/body/getWaterById': lambda a: ok([w for w in WB if str(w['riverId']) == g(a, 'riverId')]),
       P + 'warning/data/listByPage': lambda a: ok({'list': page(W, a, 15)}),
       P + 'sensor/data/update': lambda a: upd(SEN, SF, a, '记录不存在'),
       P + 'tab/saveOrUpdate': lambda a: upd(TABS, TF, a, '标记不存在', True),
       M + 'getIndexCurveList': curve, M + 'getNewestAndHighestIndexByWaterBodyId': newest,
       M + 'getPreviewByWaterBodyId': lambda a: ok(man(a, lambda r: DAY(r) >= str(date.today() - timedelta(90)))[::-1]),
       M + 'findPage': lambda a: ok(page(man(a, lambda r: g(a, 'monitoringTime_small') <= DAY(r) <=
                                             g(a, 'monitoringTime_big', '9'))[::-1], a, 10))}

def route(p, a, tok):
    if p == 'login':
        u = [u for u in S['users'] if u['username'] == a.get('username') and u['password'] == g(a, 'password')]
        if not u: return 500, '用户名或密码错误', None
        TOKENS.add(t := uuid.uuid4().hex)
        return ok({'jwtToken': t, 'name': u[0]['name'], 'roles': u[0]['roles']})
    if tok not in TOKENS: return 401, '请先登录', None
    return API[p](a) if p in API else (404, 'not found', None)

class H(BaseHTTPRequestHandler):
    def do_GET(self): self.go({})

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8', 'replace')
        try: b = json.loads(raw or '{}')
        except ValueError: b = {}
        self.go(b if isinstance(b, dict) else {})

    def go(self, body):
        u = urlparse(self.path)
        a = {**{k: v[-1] for k, v in parse_qs(u.query, True).items()}, **body}
        try:
            with LOCK: r = route('/'.join(filter(None, u.path.split('/'))), a, self.headers.get('token'))
        except Exception as e: r = 500, '服务器错误: %s' % e, None
        out = json.dumps(dict(zip(('code', 'msg', 'data'), r)), ensure_ascii=False).encode()
        self.send_response(200)
        for h in ('Content-Type', 'application/json; charset=utf-8'), ('Content-Length', len(out)): self.send_header(*h)
        self.end_headers()
        self.wfile.write(out)

if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print('listening on 127.0.0.1:%d' % port, flush=True)
    try: ThreadingHTTPServer(('127.0.0.1', port), H).serve_forever()
    except KeyboardInterrupt: pass
