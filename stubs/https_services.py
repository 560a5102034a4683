# Stands in for the app's https servers, on 127.0.0.1:443 (stubs/hosts maps their names here):
# - control.msg91.com /api/sendhttp.php, the SMS gateway: appends each message to stubs/run/sms.log as
#   "mobiles<TAB>message" and answers a JSON object; no key checked.
# - www.whizapi.com /api/v2/util/ui/in/indian-city-by-postal-code?pin=...: city and state from stubs/pincodes.csv
#   as {"Data":[{"City":...,"State":...}]}, {"Data":[]} for an unknown pin; no key checked.
# - any other host (slider images, Play Store page): a placeholder PNG for image paths, 404 otherwise.
# Not rebuilt: the payment page (www.payumoney.com) gets 404 like any other page.
# Certificate stubs/run/cert.pem + key.pem, made by stubs/start. Run with Debian's /usr/bin/python3 (stdlib only).
import json
import os
import ssl
import struct
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

STUBS = os.path.dirname(os.path.abspath(__file__))
RUN = os.path.join(STUBS, "run")
SMS_LOG = os.path.join(RUN, "sms.log")
sms_lock = threading.Lock()
sms_count = [0]


def load_pincodes():
    table = {}
    with open(os.path.join(STUBS, "pincodes.csv"), encoding="utf-8") as f:
        for line in f:
            if line.strip() and not line.startswith("#"):
                pin, city, state = line.rstrip("\n").split(",", 2)
                table[pin] = {"City": city, "State": state}
    return table


def png(width=8, height=8, rgb=(200, 200, 200)):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = b"".join(b"\x00" + bytes(rgb) * width for _ in range(height))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


PINCODES = load_pincodes()
PLACEHOLDER = png()


class Handler(BaseHTTPRequestHandler):
    timeout = 30

    def parse_request(self):
        # the app puts raw spaces in its SMS URLs (message=Your Login Password: ...), sent as they are
        parts = self.raw_requestline.rstrip(b"\r\n").split(b" ")
        if len(parts) > 3:
            self.raw_requestline = b" ".join([parts[0], b"%20".join(parts[1:-1]), parts[-1]]) + b"\r\n"
        return super().parse_request()

    def do_GET(self):
        host = (self.headers.get("Host") or "").split(":")[0].lower()
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        if host == "control.msg91.com" and url.path == "/api/sendhttp.php":
            self.send_sms(query)
        elif host == "www.whizapi.com" and url.path == "/api/v2/util/ui/in/indian-city-by-postal-code":
            pin = query.get("pin", [""])[0].strip()
            self.answer(200, "application/json", json.dumps({"Data": [PINCODES[pin]] if pin in PINCODES else []}))
        elif url.path.lower().endswith((".jpg", ".jpeg", ".png", ".gif")):
            self.answer(200, "image/png", PLACEHOLDER)
        else:
            self.answer(404, "text/plain", "Not Found")

    def send_sms(self, query):
        mobiles = query.get("mobiles", [""])[0]
        message = " ".join(query.get("message", [""])[0].split())
        with sms_lock:
            sms_count[0] += 1
            request_id = "%024x" % sms_count[0]
            with open(SMS_LOG, "a", encoding="utf-8") as f:
                f.write(mobiles + "\t" + message + "\n")
        self.answer(200, "application/json", json.dumps({"type": "success", "message": request_id}))

    def answer(self, status, content_type, body):
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


class Server(ThreadingHTTPServer):
    daemon_threads = True

    def __init__(self, address, handler):
        super().__init__(address, handler)
        self.context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        self.context.load_cert_chain(os.path.join(RUN, "cert.pem"), os.path.join(RUN, "key.pem"))

    def finish_request(self, request, client_address):
        request.settimeout(30)
        try:
            tls = self.context.wrap_socket(request, server_side=True)
        except (ssl.SSLError, OSError):  # a bare port probe or a client that gave up
            return
        with tls:
            self.RequestHandlerClass(tls, client_address, self)


if __name__ == "__main__":
    Server(("127.0.0.1", 443), Handler).serve_forever()
