#!/usr/bin/env python3
"""Stand-in for the news-feed API server that the library talks to, which can't be had here.

Serves the feed from data.json beside this file and from what clients post while it runs.
Start: python3 stubs/feedserver/server.py PORT  (listens on 127.0.0.1; the library's host is
http://127.0.0.1:PORT/iflow/api/v1/). Every answer is HTTP 200 with
{"status": 0, "message": "ok", "data": ...}; a request it can't serve gets a non-zero status.
"""
import base64
import gzip
import hashlib
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
ARTICLES = {a["id"]: dict(a, ch_id=int(ch)) for ch, items in DATA["articles"].items() for a in items}
lock = threading.Lock()
comments, logs, dislikes = {}, [], []
followed, not_interested, votes = set(), set(), {}


class Failure(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status = status


def md5(text):
    return hashlib.md5(text.encode("utf-8")).hexdigest()


def article(aid):
    if aid not in ARTICLES:
        raise Failure(404, "no article " + aid)
    return ARTICLES[aid]


def channel_articles(cid, but=None):
    if cid not in DATA["articles"]:
        raise Failure(404, "no channel " + cid)
    ids = [a["id"] for a in DATA["articles"][cid] if a["id"] not in not_interested and a["id"] != but]
    return {"items": [{"id": i, "map": "articles"} for i in ids], "articles": {i: ARTICLES[i] for i in ids}}


def comment(aid, body):
    item = article(aid)
    content, timestamp = body.get("content", ""), body.get("timestamp")
    comid = md5(md5(content).lower() + str(timestamp)).lower()
    if body.get("comid") != comid or body.get("sign") != base64.b64encode(comid.encode()).decode():
        raise Failure(403, "bad signature")
    comments.setdefault(aid, []).append({"content": content, "ucid": body.get("ucid"), "time": timestamp})
    item["cmt_cnt"] = item.get("cmt_cnt", 0) + 1
    return {"comid": comid, "cmt_cnt": item["cmt_cnt"]}


def follow(items):
    for entry in items:
        (followed.add if entry.get("follow") else followed.discard)(entry.get("name"))
    return {"followed": sorted(followed)}


def route(method, parts, body):
    if method == "GET" and parts == ["channels"]:
        return {"channel": DATA["channels"]}
    if method == "GET" and parts == ["cities"]:
        return {"cities": DATA["cities"]}
    if method == "GET" and len(parts) == 2 and parts[0] == "channel":
        return channel_articles(parts[1])
    if method == "GET" and len(parts) == 2 and parts[0] == "article":
        return article(parts[1])
    if method == "GET" and len(parts) == 3 and parts[0] == "article" and parts[2] == "related":
        return {"articles": channel_articles(str(article(parts[1])["ch_id"]), parts[1])["articles"]}
    if method == "POST" and len(parts) == 4 and parts[:2] == ["cmt", "article"] and parts[3] == "comment":
        return comment(parts[2], body)
    if method == "POST" and parts == ["user", "follow"]:
        return follow(body)
    if method == "POST" and parts == ["client_event"]:
        logs.extend(body.get("logs", []))
        return {"count": len(logs)}
    if method == "POST" and len(parts) == 3 and parts[0] == "article" and parts[2] == "notin":
        article(parts[1])
        not_interested.add(parts[1])
        return {"reasons": body.get("infos", [])}
    if method == "POST" and parts == ["dislike"]:
        dislikes.extend(body.get("infos", []))
        return {"count": len(dislikes)}
    if method == "POST" and len(parts) == 2 and parts[0] == "vote":
        votes[parts[1]] = votes.get(parts[1], 0) + 1
        return {"id": parts[1], "votes": votes[parts[1]]}
    raise Failure(400, "unknown request " + method + " " + "/".join(parts))


class Handler(BaseHTTPRequestHandler):
    def answer(self):
        # The library appends "&imei=..." even to a URL without a query, so it may sit in the path.
        path = urlsplit(self.path).path.split("&")[0]
        parts = [p for p in path.split("/api/v1/", 1)[-1].split("/") if p]
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            if raw[:2] == b"\x1f\x8b":
                raw = gzip.decompress(raw)
            body = json.loads(raw.decode("utf-8")) if raw else {}
            with lock:
                reply = {"status": 0, "message": "ok", "data": route(self.command, parts, body)}
        except Failure as e:
            reply = {"status": e.status, "message": str(e)}
        except (ValueError, OSError, AttributeError) as e:
            reply = {"status": 400, "message": "bad request: %s" % e}
        out = json.dumps(reply).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    do_GET = do_POST = answer


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("feed server on http://127.0.0.1:%d/iflow/api/v1/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
