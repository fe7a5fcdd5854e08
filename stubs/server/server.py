#!/usr/bin/env python3
"""Stand-in for the parking app's backend ("onet-app" on api.example and manage.example), which
cannot be had. A small working replacement: standard library only, all state in memory, loaded
from a data file (garages, parking records, users, content) at start.

    python3 stubs/server/server.py --port 8090 --data stubs/server/data.json --cert /tmp/onet-app.pem

The app's URLs are https: it reaches the server as a proxy (JVM -Dhttps.proxyHost=127.0.0.1
-Dhttps.proxyPort=8090) with "CONNECT api.example:443", then speaks TLS in that tunnel, on a self-signed
certificate for api.example and manage.example that the server makes at start with openssl and writes to
--cert for the client to trust; request lines in the tunnel come in origin form
("POST /onet-app/login/smsLogin HTTP/1.1"). Plain HTTP proxy requests in absolute form
("POST http://api.example/onet-app/login/smsLogin HTTP/1.1") work too. Routing is on the path after /onet-app/.
Bodies are JSON; fields are read from body["parameter"] when that is an object, else from the body.
Every reply is {"code":0,"message":"...","result":...}; code 1002 when the authKey (body field or
query) is missing or unknown, 8005 when the wallet is short. Money in fen, times in Unix seconds.
The SMS service is stood in for by a line "SMS <sjh> <code>" on stdout.
In the data file a time below 1000000000 is an offset in seconds from the server's start
(negative: before it); larger ones are Unix seconds.
"""
import argparse, base64, hashlib, hmac, json, math, os, re, secrets, ssl, struct, subprocess, tempfile, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

BAD, NOLOGIN, NOTFOUND, WRONG = 1001, 1002, 1004, 1005
PLATE_TAKEN, PLATE_MINE, NOT_PAYABLE, COUPON_BAD, SHORT, NOT_COVERED = 8001, 8002, 8003, 8004, 8005, 8006
PAID, PENDING = 4, 1  # zfzt of a payment: paid, waiting for the third party
START = int(time.time())
LOCK = threading.Lock()
DB = {}
ROUTES = {}


class Reply(Exception):
    """Answers the request with a non-zero code."""

    def __init__(self, code, message):
        super().__init__(message)
        self.code, self.message = code, message


def route(*names, auth=True):
    def deco(f):
        for n in names:
            ROUTES[n] = (f, auth)
        return f
    return deco


def now():
    return int(time.time())


def rel(v):
    return None if v is None else (int(v) if abs(int(v)) >= 1000000000 else START + int(v))


def num(v, default=0):
    try:
        return int(float(v))
    except (TypeError, ValueError):
        return default


def pkey(hphm, cpys):
    return str(hphm or "").strip().upper(), num(cpys)


def month(t):
    return time.strftime("%Y-%m", time.localtime(t)) if t else ""


def next_id(kind):
    DB["seq"][kind] = DB["seq"].get(kind, 1000) + 1
    return DB["seq"][kind]


# ---------------------------------------------------------------- loading

def load(path):
    with open(path, encoding="utf-8") as f:
        d = json.load(f)
    DB.update(seq={}, sms={}, auth={}, payments={}, conf=d)
    DB["companies"] = {c["id"]: c for c in d.get("companies", [])}
    DB["garages"] = {g["id"]: g for g in d.get("garages", [])}
    DB["records"] = {}
    for r in d.get("records", []):
        rec = dict(r, hphm=pkey(r["hphm"], 0)[0], cpys=num(r.get("cpys")), rwsj=rel(r["rwsj"]),
                   lwsj=rel(r.get("lwsj")), zfje=num(r.get("zfje")), zkje=0, zfsj=None, zfqd=None, sfqf=0)
        rec.setdefault("ddbh", "TC%s%06d" % (time.strftime("%Y%m%d", time.localtime(rec["rwsj"])), rec["id"]))
        DB["records"][rec["id"]] = rec
    DB["users"] = {}
    for u in d.get("users", []):
        user = new_user(u["sjh"], u.get("id"), u.get("authkey"), welcome=False)
        user.update(password=u.get("password"), ye=num(u.get("ye")))
        for p in u.get("plates", []):
            add_plate(user, p["hphm"], p.get("cpys"), p.get("rzzt", 1), p.get("zdzf", 0))
        for c in u.get("coupons", []):
            add_coupon(user, c)
        if user["ye"]:  # the opening balance shows in the bills as a recharge
            pay = new_payment(user, user["ye"], 2, 1, [], START - 3600)
            pay.update(zfzt=PAID, zfsj=START - 3600)
    for r in DB["records"].values():  # records marked paid were settled at the gate on leaving
        if r.get("paid") and r["lwsj"]:
            o = order(r)
            r.update(zfje=r["zfje"] + o["qkje"], zfsj=r["lwsj"], zfqd=5)
            owner = plate_owner(r["hphm"], r["cpys"])
            if owner and o["qkje"]:
                pay = new_payment(owner, o["qkje"], 1, 5, [r["id"]], r["lwsj"])
                pay.update(zfzt=PAID, zfsj=r["lwsj"])
    DB["cards"] = [dict(c, hphm=pkey(c["hphm"], 0)[0], cpys=num(c.get("cpys")), kssj=rel(c["kssj"]),
                        jssj=rel(c["jssj"])) for c in d.get("cards", [])]
    DB["activities"] = [dict(a, kssj=rel(a.get("kssj", 0)), jssj=rel(a.get("jssj"))) for a in d.get("activities", [])]
    DB["messages"] = [dict(m, fbsj=rel(m.get("fbsj", 0))) for m in d.get("messages", [])]


def new_user(sjh, uid=None, authkey=None, welcome=True):
    uid = uid or next_id("user")
    user = dict(id=uid, sjh=sjh, password=None, authkey=authkey or secrets.token_hex(16), ye=0, plates=[],
                coupons=[], deleted=set(), read=set(), cjsj=now())
    DB["users"][uid] = user
    DB["auth"][user["authkey"]] = uid
    for c in DB["conf"].get("welcome_coupons", []) if welcome else []:
        add_coupon(user, dict(c, staleDate=now() + 86400 * c.get("days", 30)))
    return user


def add_plate(user, hphm, cpys, rzzt=1, zdzf=0):
    hphm, cpys = pkey(hphm, cpys)
    plate = dict(id=next_id("plate"), hphm=hphm, cpys=cpys, rzzt=num(rzzt, 1), zdzf=num(zdzf), cjsj=now(),
                 photo=None, ver=0)
    user["plates"].append(plate)
    return plate


def add_coupon(user, c):
    cid = next_id("coupon")
    user["coupons"].append(dict(id=cid, couponNo=c.get("couponNo") or "YHQ%08d" % cid,
                                couponAmount=num(c["couponAmount"]), conditionAmount=num(c.get("conditionAmount")),
                                couponDescribe=c.get("couponDescribe", "停车优惠券"),
                                staleDate=rel(c["staleDate"]) if "staleDate" in c else now() + 86400 * 30,
                                status=0))


def plate_of(user, hphm, cpys):
    k = pkey(hphm, cpys)
    return next((p for p in user["plates"] if (p["hphm"], p["cpys"]) == k), None) if user else None


def plate_owner(hphm, cpys, but=None):
    return next((u for u in DB["users"].values() if u is not but and plate_of(u, hphm, cpys)), None)


# ---------------------------------------------------------------- money

def part_fee(rate, seconds):
    unit = max(1, num(rate.get("unit"), 60)) * 60
    v = -(-seconds // unit) * num(rate.get("price"))
    return min(v, rate["cap"]) if rate.get("cap") else v


def fee_items(g, start, end):
    """The charge of a stay as items: one per started 24 hours, or one free item."""
    rate, dur = g.get("rate", {}), max(0, end - start)
    if dur <= num(rate.get("free")) * 60:
        return [dict(fymc="免费时长内", kssj=start, jssj=end, tcsc=dur, ysje=0)]
    items, t = [], start
    while t < end:
        e = min(end, t + 86400)
        items.append(dict(fymc="停车费", kssj=t, jssj=e, tcsc=e - t, ysje=part_fee(rate, e - t)))
        t = e
    return items


def rate_text(g):
    r = g.get("rate", {})
    s = "首%d分钟免费，每%d分钟%.2f元" % (num(r.get("free")), num(r.get("unit"), 60), num(r.get("price")) / 100)
    return s + ("，每24小时封顶%.2f元" % (r["cap"] / 100) if r.get("cap") else "")


def order(rec, user=None):
    """A parking record as the app reads it; a record still in the garage is charged up to now."""
    g = DB["garages"][rec["ccid"]]
    c = DB["companies"].get(g.get("gsid"), {})
    end = rec["lwsj"] or now()
    ysje = sum(i["ysje"] for i in fee_items(g, rec["rwsj"], end))
    qkje = max(0, ysje - rec["zfje"] - rec["zkje"])
    plate = plate_of(user, rec["hphm"], rec["cpys"])
    return dict(id=rec["id"], ddid=rec["id"], ddbh=rec["ddbh"], hphm=rec["hphm"], cpys=rec["cpys"],
                ccid=g["id"], ccmc=g["ccmc"], ccdz=g.get("ccdz", ""), cclx=num(g.get("cclx"), 2),
                cwbh=rec.get("cwbh", ""), gsid=g.get("gsid"), gsmc=c.get("gsmc", ""), rwsj=rec["rwsj"],
                lwsj=rec["lwsj"] or 0, tcsc=end - rec["rwsj"], ysje=ysje, ddje=ysje, zfje=rec["zfje"],
                zkje=rec["zkje"], qkje=qkje, sfqf=rec["sfqf"], zfsj=rec["zfsj"] or 0, zfqd=rec["zfqd"] or 0,
                zfzt=PAID if rec["lwsj"] and not qkje else 0, rzzt=plate["rzzt"] if plate else 1)


def discount(o):
    return o["qkje"] * num(DB["companies"].get(o["gsid"], {}).get("zk")) // 100


def user_records(user, pred):
    keys = {(p["hphm"], p["cpys"]) for p in user["plates"]}
    return [r for r in DB["records"].values() if (r["hphm"], r["cpys"]) in keys and pred(r)]


def unpaid(r):
    return r["lwsj"] and order(r)["qkje"] > 0


def grouped(recs, user):
    groups = {}
    for o in sorted((order(r, user) for r in recs), key=lambda o: -o["rwsj"]):
        gr = groups.setdefault(o["gsid"], dict(gsid=o["gsid"], gsmc=o["gsmc"], qkje=0, qkbs=0, orderList=[]))
        gr["qkje"] += o["qkje"]
        gr["qkbs"] += 1
        gr["orderList"].append(o)
    return list(groups.values())


def coupon_view(c):
    return dict(c, check=False)


def usable_coupons(user):
    return [c for c in user["coupons"] if not c["status"] and c["staleDate"] >= now()]


def payable(c):
    """The orders named in recordList: unpaid, each once."""
    ids = []
    for item in c.p.get("recordList") or []:
        i = num(item.get("ddid") if isinstance(item, dict) else item)
        if i not in ids:
            ids.append(i)
    if not ids:
        raise Reply(BAD, "请选择要支付的订单")
    orders = []
    for i in ids:
        rec = DB["records"].get(i)
        if not rec or not rec["lwsj"]:
            raise Reply(NOTFOUND, "订单不存在或车辆未出场")
        o = order(rec, c.user)
        if not o["qkje"]:
            raise Reply(NOT_PAYABLE, "订单%s已支付" % o["ddbh"])
        orders.append(o)
    return orders


def fit_coupons(user, orders):
    """The best unused coupon for each order it fits (after the discount), each coupon once."""
    free, pairs = sorted(usable_coupons(user), key=lambda c: -c["couponAmount"]), []
    for o in orders:
        rest = o["qkje"] - discount(o)
        c = next((c for c in free if c["conditionAmount"] <= rest and c["couponAmount"] <= rest), None)
        if c:
            free.remove(c)
            pairs.append((o, c))
    return pairs


def new_payment(user, zfje, ztlx, zfqd, ddids, t=None):
    pid = next_id("payment")
    t = t or now()
    pay = dict(id=pid, yhid=user["id"], zfdh="ZF%s%06d" % (time.strftime("%Y%m%d", time.localtime(t)), pid),
               zfje=zfje, zflx=1, ztlx=ztlx, zfqd=zfqd, zfzt=PENDING, cjsj=t, zfsj=0, ddids=list(ddids),
               zkje=0, yhje=0, zsje=0)
    DB["payments"][pid] = pay
    return pay


def wechat_prepay(pay):
    w = DB["conf"].get("wechat", {})
    f = dict(appid=w.get("appid", "wx0000000000000000"), partnerid=w.get("partnerid", "1900000000"),
             prepayid="wx%d%s" % (now(), secrets.token_hex(8)), noncestr=secrets.token_hex(16),
             timestamp=str(now()), package="Sign=WXPay")
    signed = "&".join("%s=%s" % (k, f[k]) for k in sorted(f)) + "&key=" + w.get("key", "stand-in")
    f["sign"] = hashlib.md5(signed.encode()).hexdigest().upper()
    pay["prepayid"] = f["prepayid"]
    return f


def order_string(pay, subject):
    a = DB["conf"].get("alipay", {})
    biz = json.dumps(dict(out_trade_no=pay["zfdh"], total_amount="%.2f" % (pay["zfje"] / 100), subject=subject,
                          product_code="QUICK_MSECURITY_PAY"), ensure_ascii=False, separators=(",", ":"))
    f = dict(app_id=a.get("appid", "2021000000000000"), biz_content=biz, charset="utf-8",
             method="alipay.trade.app.pay", sign_type="RSA2", version="1.0",
             timestamp=time.strftime("%Y-%m-%d %H:%M:%S", time.localtime()), channel=str(pay["zfqd"]))
    text = "&".join("%s=%s" % (k, f[k]) for k in sorted(f))
    sign = base64.b64encode(hmac.new(a.get("key", "stand-in").encode(), text.encode(), hashlib.sha256).digest())
    return "&".join("%s=%s" % (k, quote(f[k], safe="")) for k in sorted(f)) + "&sign=" + quote(sign.decode(), safe="")


def third_party(pay, zfqd, subject):
    if zfqd == 1:
        return wechat_prepay(pay)
    if zfqd in (2, 17):
        return order_string(pay, subject)
    raise Reply(BAD, "不支持的支付渠道")


# ---------------------------------------------------------------- images

def png(w, h, rgb, stripe=None):
    rows = []
    for y in range(h):
        row = bytes(stripe if stripe and (y // 8) % 4 == 0 else rgb) * w
        rows.append(b"\0" + row)
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"".join(rows))) + chunk(b"IEND", b""))


def colour(name):
    return list(hashlib.md5(name.encode()).digest()[:3])


def file_reply(name):
    """GET onet-app/files/...: record photos, content images and pages, licence photos."""
    parts = name.split("/")[1:]
    if parts[:1] == ["img"] and len(parts) == 2:
        return "image/png", png(320, 160, colour(parts[1]), [255, 255, 255])
    if parts[:1] == ["record"] and len(parts) == 3:
        return "image/png", png(320, 240, colour(name), [40, 40, 40])
    if parts[:1] == ["page"] and len(parts) == 2:
        a = next((a for a in DB["activities"] if str(a["id"]) == parts[1]), None)
        if a:
            html = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>%s</title></head><body><h1>%s</h1><p>%s</p></body></html>"
            return "text/html; charset=utf-8", (html % (a["ztmc"], a["ztmc"], a.get("nr", ""))).encode()
    if parts[:1] == ["xszt"] and len(parts) == 2:
        pid = num(parts[1].split("-")[0])
        for u in DB["users"].values():
            for p in u["plates"]:
                if p["id"] == pid and p["photo"]:
                    kind = "image/png" if p["photo"][:4] == b"\x89PNG" else "image/jpeg"
                    return kind, p["photo"]
    return None


# ---------------------------------------------------------------- login and account

@route("login/sendLoginSms", auth=False)
def send_sms(c):
    sjh = str(c.p.get("sjh") or "").strip()
    if not re.fullmatch(r"1\d{10}", sjh):
        raise Reply(BAD, "请输入正确的手机号")
    code = "%06d" % secrets.randbelow(1000000)
    DB["sms"][sjh] = (code, now() + num(DB["conf"].get("sms_ttl"), 300))
    print("SMS %s %s" % (sjh, code), flush=True)
    return None, "验证码已发送"


def login_reply(user):
    return dict(id=user["id"], sjh=user["sjh"], authkey=user["authkey"], szmm=1 if user["password"] else 0), "登录成功"


@route("login/smsLogin", auth=False)
def sms_login(c):
    sjh, yzm = str(c.p.get("sjh") or "").strip(), str(c.p.get("yzm") or "").strip()
    sent = DB["sms"].get(sjh)
    if not sjh or not yzm:
        raise Reply(BAD, "请输入手机号和验证码")
    if not sent or sent[0] != yzm or sent[1] < now():
        raise Reply(WRONG, "验证码错误或已过期")
    del DB["sms"][sjh]
    user = next((u for u in DB["users"].values() if u["sjh"] == sjh), None) or new_user(sjh)
    return login_reply(user)


@route("login/passwordLogin", auth=False)
def password_login(c):
    sjh, pw = str(c.p.get("sjh") or "").strip(), str(c.p.get("password") or "")
    if not sjh or not pw:
        raise Reply(BAD, "请输入手机号和密码")
    user = next((u for u in DB["users"].values() if u["sjh"] == sjh), None)
    if not user or not user["password"] or user["password"] != pw:
        raise Reply(WRONG, "手机号或密码错误")
    return login_reply(user)


@route("userMember/updatePassword")
def update_password(c):
    pw = str(c.p.get("password") or c.p.get("newPassword") or "")
    if not 6 <= len(pw) <= 20:
        raise Reply(BAD, "密码长度应为6-20位")
    c.user["password"] = pw
    return None, "密码设置成功"


# ---------------------------------------------------------------- plates and licences

def plate_view(p, c):
    return dict(id=p["id"], hphm=p["hphm"], cpys=p["cpys"], rzzt=p["rzzt"], zdzf=p["zdzf"], cjsj=p["cjsj"],
                xsztp=photo_url(p, c))


def photo_url(p, c):
    return "%sfiles/xszt/%d-%d" % (c.base, p["id"], p["ver"]) if p["photo"] else ""


def my_plate(c):
    p = next((p for p in c.user["plates"] if p["id"] == num(c.p.get("id"), -1)), None)
    p = p or plate_of(c.user, c.p.get("hphm"), c.p.get("cpys"))
    if not p:
        raise Reply(NOTFOUND, "车辆不存在")
    return p


@route("licensePlate/findLicensePlate", "licensePlate/findMyLicensePlate")
def find_plates(c):
    return [plate_view(p, c) for p in c.user["plates"]], "查询成功"


@route("licensePlate/saveLicensePlate")
def save_plate(c):
    hphm, cpys = pkey(c.p.get("hphm"), c.p.get("cpys"))
    if not re.fullmatch(r"[\u4e00-\u9fa5][A-Z][A-Z0-9]{4,6}[\u4e00-\u9fa5]?", hphm):
        raise Reply(BAD, "请输入正确的车牌号")
    if plate_of(c.user, hphm, cpys):
        raise Reply(PLATE_MINE, "该车辆已添加")
    if plate_owner(hphm, cpys, but=c.user):
        raise Reply(PLATE_TAKEN, "该车牌已被其他账号绑定，可上传行驶证找回")
    return plate_view(add_plate(c.user, hphm, cpys), c), "添加成功"


@route("licensePlate/removeLicensePlate")
def remove_plate(c):
    c.user["plates"].remove(my_plate(c))
    return None, "删除成功"


@route("licensePlate/updateZdzf")
def update_zdzf(c):
    p = my_plate(c)
    p["zdzf"] = 1 if num(c.p.get("zdzf")) else 0
    return plate_view(p, c), "设置成功"


@route("licensePlate/getVehiclecardInfo")
def vehicle_card_info(c):
    p = my_plate(c)
    return dict(hphm=p["hphm"], cpys=p["cpys"], rzzt=p["rzzt"], xsztp=photo_url(p, c)), "查询成功"


def take_photo(c):
    try:
        data = base64.b64decode(re.sub(r"^data:[^,]*,", "", str(c.p.get("xsztp") or "")), validate=False)
    except ValueError:
        data = b""
    if len(data) < 8:
        raise Reply(BAD, "请上传行驶证照片")
    return data


@route("licensePlateVehic/saveAuthentication")
def save_authentication(c):
    p, data = my_plate(c), take_photo(c)
    if p["rzzt"] in (2, 3):
        raise Reply(BAD, "该车辆已认证或正在审核")
    p.update(photo=data, ver=p["ver"] + 1, rzzt=2)
    return plate_view(p, c), "提交成功，等待审核"


@route("licensePlateVehic/saveRetrieve")
def save_retrieve(c):
    hphm, cpys = pkey(c.p.get("hphm"), c.p.get("cpys"))
    data = take_photo(c)
    p = plate_of(c.user, hphm, cpys) or add_plate(c.user, hphm, cpys)
    p.update(photo=data, ver=p["ver"] + 1, rzzt=2)
    return plate_view(p, c), "提交成功，等待审核"


# ---------------------------------------------------------------- parking and orders

def record_for(c, key="id"):
    rec = DB["records"].get(num(c.p.get(key) or c.p.get("ddid") or c.p.get("id"), -1))
    if not rec:
        raise Reply(NOTFOUND, "记录不存在")
    return rec


@route("licensePlate/findLicensePlateIng")
def parked(c):
    recs = user_records(c.user, lambda r: not r["lwsj"])
    return [dict(id=o["id"], rwsj=o["rwsj"], hphm=o["hphm"], cpys=o["cpys"], ccmc=o["ccmc"])
            for o in (order(r, c.user) for r in recs)], "查询成功"


@route("parkingRecord/getParkingRecordInfo")
def record_info(c):
    return order(record_for(c), c.user), "查询成功"


@route("parkingOrderArrears/findUserHphmParkingOrderArrears")
def arrears_by_plate(c):
    out = []
    for p in c.user["plates"]:
        orders = [order(r, c.user) for r in user_records(c.user, unpaid) if (r["hphm"], r["cpys"]) == (p["hphm"], p["cpys"])]
        if orders:
            out.append(dict(hphm=p["hphm"], cpys=p["cpys"], rzzt=p["rzzt"], qkje=sum(o["qkje"] for o in orders),
                            qkbs=len(orders)))
    return out, "查询成功"


@route("parkingOrder/findOrderGroupByCompany")
def arrears_grouped(c):
    return grouped(user_records(c.user, unpaid), c.user), "查询成功"


@route("quickPayment/findParkingOrderArrearsByHphmCpys", "quickPayment/findOrderArrearsGroupByCompany")
def quick_arrears(c):
    hphm = pkey(c.p.get("hphm"), 0)[0]
    if not hphm:
        raise Reply(BAD, "请输入车牌号")
    any_colour = str(c.p.get("cpys", "")).strip() == ""
    recs = [r for r in DB["records"].values() if r["hphm"] == hphm and unpaid(r)
            and (any_colour or r["cpys"] == num(c.p.get("cpys")))]
    return grouped(recs, c.user), "查询成功" if recs else "未查到欠费订单"


def plate_matches(hphm, pattern):
    """Plates the app masks ("浙A1***5") match with '*' as any one character."""
    return len(hphm) == len(pattern) and all(b in ("*", a) for a, b in zip(hphm, pattern))


@route("parkingOrderHistory/findUserMemberOrderPage")
def completed(c):
    fbsj, pattern, cpys = str(c.p.get("fbsj") or ""), pkey(c.p.get("hphm"), 0)[0], str(c.p.get("cpys", "")).strip()
    out = []
    for r in user_records(c.user, lambda r: r["lwsj"] and r["id"] not in c.user["deleted"]):
        o = order(r, c.user)
        if (not o["qkje"] and (not fbsj or month(o["rwsj"]) == fbsj) and (not pattern or plate_matches(o["hphm"], pattern))
                and (not cpys or not pattern or o["cpys"] == num(cpys))):
            out.append(o)
    return sorted(out, key=lambda o: -o["rwsj"]), "查询成功"


@route("parkingOrderHistory/userMemberOrderDelete")
def delete_order(c):
    rec = record_for(c)
    if not plate_of(c.user, rec["hphm"], rec["cpys"]) or not rec["lwsj"] or order(rec)["qkje"]:
        raise Reply(NOT_PAYABLE, "只能删除本人已完成的订单")
    c.user["deleted"].add(rec["id"])
    return None, "删除成功"


@route("parkingOrderMoney/findParkingOrderMoney")
def order_money(c):
    rec = record_for(c, "ddid")
    items = fee_items(DB["garages"][rec["ccid"]], rec["rwsj"], rec["lwsj"] or now())
    return [dict(i, id=n + 1, ddid=rec["id"]) for n, i in enumerate(items)], "查询成功"


@route("parkingRecordImage/getParkingRecordImage", "parkingRecordImage/getParkingRecordHistoryImage")
def record_images(c):
    rec = record_for(c)
    shots = [(1, rec["rwsj"])] + ([(2, rec["lwsj"])] if rec["lwsj"] else [])
    return [dict(id=n, tplx=n, pssj=t, imgUrl="%sfiles/record/%d/%d.png" % (c.base, rec["id"], n))
            for n, t in shots], "查询成功"


# ---------------------------------------------------------------- paying

@route("parkingOrderPay/getDiscountPrice")
def discount_price(c):
    orders = payable(c)
    pairs = fit_coupons(c.user, orders)
    with_coupon = [o for o, _ in pairs]
    ordered = with_coupon + [o for o in orders if o not in with_coupon]  # relation i belongs to record i
    return dict(totalPrice=sum(o["qkje"] for o in orders), discountPrice=sum(discount(o) for o in orders),
                recordList=[dict(ddid=o["id"], rwsj=o["rwsj"], ddbh=o["ddbh"], qkje=o["qkje"], useCopuon=False)
                            for o in ordered],
                couponOrderRelation=[dict(ddid=o["id"], parkingUserCouponVo=coupon_view(cp)) for o, cp in pairs]), "查询成功"


@route("parkingOrderPay/getParkingOrderPayBatch", "quickPayment/getParkingOrderPayBatch",
       "parkingOrderPay/getParkingOrderPay", "quickPayment/getParkingOrderPay")
def pay_orders(c):
    orders, zfqd = payable(c), num(c.p.get("zfqd"))
    numbers = {str(i.get("couponNumber")) for i in c.p.get("recordList") or [] if isinstance(i, dict) and i.get("couponNumber")}
    coupons = [cp for cp in usable_coupons(c.user) if cp["couponNo"] in numbers]
    if len(coupons) != len(numbers):
        raise Reply(COUPON_BAD, "优惠券不可用")
    total, disc = sum(o["qkje"] for o in orders), sum(discount(o) for o in orders)
    yhje = min(sum(cp["couponAmount"] for cp in coupons), total - disc)
    due = total - disc - yhje
    if zfqd == 5 and c.user["ye"] < due:
        raise Reply(SHORT, "钱包余额不足，请先充值")
    if zfqd == 11 and due > 0:
        raise Reply(NOT_COVERED, "优惠券金额不足以支付订单")
    pay = new_payment(c.user, due, 1, zfqd, [o["id"] for o in orders])
    pay.update(zkje=disc, yhje=yhje)
    if zfqd not in (5, 11):
        return third_party(pay, zfqd, "停车费"), "下单成功"
    t = now()
    c.user["ye"] -= due if zfqd == 5 else 0
    rest = yhje
    for o in orders:  # discount and coupons go to the orders in turn; the wallet pays the rest
        rec, off = DB["records"][o["id"]], discount(o)
        used = min(rest, o["qkje"] - off)
        rest -= used
        rec.update(zkje=rec["zkje"] + off + used, zfje=rec["zfje"] + o["qkje"] - off - used, zfsj=t, zfqd=zfqd, sfqf=1)
    for cp in coupons:
        cp["status"] = 1
    pay.update(zfzt=PAID, zfsj=t)
    return t, "支付成功"


# ---------------------------------------------------------------- wallet and bills

@route("userWallet/getUserMemberWallet")
def wallet(c):
    return dict(yhid=c.user["id"], ye=c.user["ye"]), "查询成功"


@route("userWallet/findUserWalletDiscount")
def recharge_options(c):
    return DB["conf"].get("recharge_options", []), "查询成功"


@route("userWallet/getUserWalletPay")
def recharge(c):
    opt = next((o for o in DB["conf"].get("recharge_options", []) if o["id"] == num(c.p.get("id"), -1)), None)
    czje = opt["czje"] if opt else num(c.p.get("czje") or c.p.get("zfje"))
    if czje <= 0:
        raise Reply(BAD, "请选择充值金额")
    zfqd = num(c.p.get("zfqd"))
    pay = new_payment(c.user, czje, 2, zfqd, [])
    pay["zsje"] = opt.get("zsje", 0) if opt else 0
    return third_party(pay, zfqd, "钱包充值"), "下单成功"


def payment_view(pay):
    return {k: v for k, v in pay.items() if k != "prepayid"}


@route("paymentRecordHistory/findPaymentRecord")
def payment_records(c):
    fbsj = str(c.p.get("fbsj") or "")
    wanted = {k: num(c.p[k]) for k in ("ztlx", "zfqd", "zflx") if str(c.p.get(k) or "").strip()}
    out = [payment_view(p) for p in DB["payments"].values() if p["yhid"] == c.user["id"] and p["zfzt"] == PAID
           and (not fbsj or month(p["zfsj"]) == fbsj) and all(p[k] == v for k, v in wanted.items())]
    return sorted(out, key=lambda p: -p["zfsj"]), "查询成功"


@route("paymentRecordHistory/findPaymentInfoById")
def payment_info(c):
    pay = DB["payments"].get(num(c.p.get("id") or c.p.get("paymentId"), -1))
    if not pay or pay["yhid"] != c.user["id"]:
        raise Reply(NOTFOUND, "支付记录不存在")
    orders = [order(DB["records"][i], c.user) for i in pay["ddids"]]
    return dict(payment_view(pay), ddbhList=[o["ddbh"] for o in orders], orderList=orders), "查询成功"


# ---------------------------------------------------------------- month cards

def card_view(k):
    g = DB["garages"].get(k["ccid"], {})
    return dict(id=k["id"], plateNamber=k["hphm"], carColor=k["cpys"], ccid=k["ccid"], ccmc=g.get("ccmc", ""),
                cardName=k.get("cardName", "月卡"), price=num(k.get("price")), startTime=k["kssj"], endTime=k["jssj"],
                status=1 if k["kssj"] <= now() <= k["jssj"] else 0)


def cards(c, usable):
    wanted = {pkey(x.get("plateNamber"), x.get("carColor")) for x in c.plist if isinstance(x, dict)}
    wanted &= {(p["hphm"], p["cpys"]) for p in c.user["plates"]}
    rows = [card_view(k) for k in DB["cards"] if (k["hphm"], k["cpys"]) in wanted and (not usable or k["jssj"] >= now())]
    rows.sort(key=lambda k: -k["endTime"])
    return dict(records=rows, total=len(rows), size=len(rows), current=1, pages=1), "查询成功"


@route("parkingCardRecord/getUsableCardRecordByPlateNamber")
def usable_cards(c):
    return cards(c, True)


@route("parkingCardRecord/getCardRecordByPlateNamber")
def card_history(c):
    return cards(c, False)


# ---------------------------------------------------------------- content, messages, garages

@route("appActivity/findAppActivity", auth=False)
def activities(c):
    lxid, t = str(c.p.get("lxid") or ""), now()
    rows = [a for a in DB["activities"] if (not lxid or str(a["lxid"]) == lxid) and a["kssj"] <= t
            and (a["jssj"] is None or a["jssj"] >= t)]
    fill = lambda v: v.replace("{base}", c.base) if isinstance(v, str) else v
    return [{k: fill(v) for k, v in a.items()} for a in sorted(rows, key=lambda a: num(a.get("px")))], "查询成功"


@route("sysVersion/getAppVersion", auth=False)
def version(c):
    return {k: v.replace("{base}", c.base) if isinstance(v, str) else v
            for k, v in DB["conf"].get("version", {}).items()}, "查询成功"


def my_messages(user):
    rows = [m for m in DB["messages"] if m.get("yhid") in (None, user["id"]) and m["fbsj"] <= now()]
    return sorted(rows, key=lambda m: -m["fbsj"])


def message_view(m, user):
    return dict(id=m["id"], bt=m["bt"], nr=m.get("nr", ""), fbsj=m["fbsj"], xxlx=m.get("xxlx", 1),
                sfyd=1 if m["id"] in user["read"] else 0)


@route("sysMessage/findMessageUserInfoByPage")
def messages(c):
    rows = my_messages(c.user)
    size = max(1, num(c.p.get("pageSize") or c.p.get("size"), 20))
    page = max(1, num(c.p.get("pageNo") or c.p.get("current"), 1))
    shown = [message_view(m, c.user) for m in rows[(page - 1) * size: page * size]]
    c.user["read"].update(m["id"] for m in shown)  # listing them reads them
    return dict(records=shown, total=len(rows), size=size, current=page, pages=-(-len(rows) // size)), "查询成功"


@route("MessageUserInfo/findInfoTop")
def message_top(c):
    rows = my_messages(c.user)
    return dict(wdsl=sum(1 for m in rows if m["id"] not in c.user["read"]),
                xx=message_view(rows[0], c.user) if rows else None), "查询成功"


def distance(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return int(12742000 * math.asin(math.sqrt(a)))


def garages_near(c):
    try:
        lat, lng = float(c.p["cczbwd"]), float(c.p["cczbjd"])
    except (KeyError, TypeError, ValueError):
        lat = lng = None
    radius = num(c.p.get("jl") or c.p.get("radius"), num(DB["conf"].get("radius"), 3000))
    out = []
    for g in DB["garages"].values():
        jl = distance(lat, lng, g["cczbwd"], g["cczbjd"]) if lat is not None else 0
        if jl <= radius:
            inside = sum(1 for r in DB["records"].values() if r["ccid"] == g["id"] and not r["lwsj"])
            out.append(dict({k: v for k, v in g.items() if k != "rate"}, jl=jl, cwkxsl=max(0, num(g.get("cwsl")) - inside),
                            sfbz=rate_text(g), gsmc=DB["companies"].get(g.get("gsid"), {}).get("gsmc", "")))
    return sorted(out, key=lambda g: g["jl"])


@route("parkingGarage/getRecommendParkingGarage", auth=False)
def recommend(c):
    near = garages_near(c)
    return dict(tccsl=str(len(near)), zjcc=near[0] if near else None), "查询成功"


@route("parkingGarage/findParkingGarageMap", auth=False)
def garage_map(c):
    return garages_near(c), "查询成功"


# ---------------------------------------------------------------- HTTP

class Call:
    """One request: its merged fields (p), list parameter (plist), user and URL base."""

    def __init__(self, body, base):
        par = body.get("parameter")
        self.p = dict(body, **par) if isinstance(par, dict) else dict(body)
        self.plist = par if isinstance(par, list) else []
        self.base = base
        key = body.get("authKey") or body.get("authkey") or self.p.get("authKey")
        self.user = DB["users"].get(DB["auth"].get(str(key or "")))


def parse_body(raw, query):
    body = {k: v[-1] for k, v in parse_qs(query).items()}
    if raw.strip():
        text = raw.decode("utf-8", "replace")
        try:
            data = json.loads(text)
        except ValueError:
            data = {k: v[-1] for k, v in parse_qs(text).items()}
        if isinstance(data, dict):
            body.update(data)
    if isinstance(body.get("parameter"), str):
        try:
            body["parameter"] = json.loads(body["parameter"])
        except ValueError:
            pass
    return body


def dispatch(name, body, base):
    if name not in ROUTES:
        return 404, dict(code=404, message="接口不存在: " + name, result=None)
    f, auth = ROUTES[name]
    c = Call(body, base)
    try:
        if auth and not c.user:
            raise Reply(NOLOGIN, "登录已失效，请重新登录")
        result, message = f(c)
        return 200, dict(code=0, message=message, result=result)
    except Reply as r:
        return 200, dict(code=r.code, message=r.message, result=None)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "onet-app-stand-in"

    def read_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                chunk = self.rfile.read(size + 2)
                if not size:
                    return data
                data += chunk[:-2]
        n = num(self.headers.get("Content-Length"))
        return self.rfile.read(n) if n > 0 else b""

    def answer(self, status, kind, data):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def do_GET(self):
        url = urlsplit(self.path)
        raw = self.read_body()
        at = url.path.find("/onet-app/")
        name = url.path[at + len("/onet-app/"):].strip("/") if at >= 0 else None
        scheme = "https" if isinstance(self.connection, ssl.SSLSocket) else "http"
        base = "%s://%s/onet-app/" % (scheme, url.netloc or self.headers.get("Host") or "api.example")
        try:
            with LOCK:
                if name and name.startswith("files/"):
                    found = file_reply(name)
                    return self.answer(200, *found) if found else self.answer(404, "text/plain", b"not found")
                if name is None:
                    status, reply = 404, dict(code=404, message="not an onet-app path", result=None)
                else:
                    status, reply = dispatch(name, parse_body(raw, url.query), base)
        except Exception as e:  # a fault in the stand-in itself
            status, reply = 500, dict(code=500, message="%s: %s" % (type(e).__name__, e), result=None)
        data = json.dumps(reply, ensure_ascii=False, default=list).encode("utf-8")
        self.answer(status, "application/json; charset=utf-8", data)

    do_POST = do_HEAD = do_GET

    def do_CONNECT(self):
        """Opens the tunnel (to api.example or manage.example) and serves the same routes over TLS in it."""
        self.send_response(200)
        self.end_headers()
        self.close_connection = True
        try:
            tls = self.server.tls.wrap_socket(self.connection, server_side=True)
        except OSError as e:
            return self.log_error("TLS: %s", e)
        with tls:
            Handler(tls, self.client_address, self.server)


def tls_context(cert):
    """A self-signed certificate for api.example and manage.example, made with openssl and written to cert
    (PEM) for clients to trust; its key lives in a temporary folder until loaded."""
    with tempfile.TemporaryDirectory() as tmp:
        key, cert = os.path.join(tmp, "key.pem"), cert or os.path.join(tmp, "cert.pem")
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "30", "-keyout", key,
                        "-out", cert, "-subj", "/CN=api.example",
                        "-addext", "subjectAltName=DNS:api.example,DNS:manage.example"], check=True, capture_output=True)
        ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        ctx.load_cert_chain(cert, key)
    return ctx


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the parking app's backend (onet-app).")
    ap.add_argument("--port", type=int, default=8090)
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--data", required=True, help="data file (JSON), e.g. stubs/server/data.json")
    ap.add_argument("--cert", help="where to write the server's certificate (PEM), for clients to trust")
    a = ap.parse_args()
    load(a.data)
    server = ThreadingHTTPServer((a.host, a.port), Handler)
    server.tls = tls_context(a.cert)
    print("onet-app stand-in on http://%s:%d (data %s, certificate %s)" % (a.host, server.server_address[1], a.data,
                                                                          a.cert), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
