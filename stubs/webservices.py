# Stands in for the app's web services on plain http: LifeStyleServices.asmx/<Method> (answered
# from the stand-in database, stubs/db, in the shape each caller in the app parses) and
# ImageHandler.ashx plus every *.jpg/*.jpeg/*.png path (one placeholder PNG), for any host name
# the hosts file maps to 127.0.0.1. Run with Debian's /usr/bin/python3 and python3-pymysql;
# listens on 127.0.0.1:80 (or the port given as the first argument).
import json
import struct
import sys
import zlib
from decimal import Decimal
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

import pymysql


def _png(size=64, grey=0xCC):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    raw = b"".join(b"\x00" + bytes([grey]) * size for _ in range(size))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 0, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


PLACEHOLDER_PNG = _png()


def query(sql, args=()):
    con = pymysql.connect(host="127.0.0.1", port=3306, user="villagers", password="villagers",
                          database="villagers", autocommit=True, cursorclass=pymysql.cursors.DictCursor)
    try:
        with con.cursor() as cur:
            count = cur.execute(sql, args)
            return cur.fetchall() if cur.description else count
    finally:
        con.close()


def text(value):
    # every value goes out as a string, as the callers read them with getString
    return "" if value is None else str(value)


def rows(sql, args=()):
    return [{k: text(v) for k, v in row.items()} for row in query(sql, args)]


def get_product_header_wise(p):
    title = p.get("headertitle", "")
    if title in ("", "null"):
        return []
    return rows("SELECT pid, headertitle, sellingprice, costprice, discount FROM Product_Info"
                " WHERE headertitle LIKE %s ORDER BY RRank, pid", ("%" + title + "%",))


def get_product(p):
    return rows("SELECT pid, headertitle, sellingprice, costprice, discount, PDescription, RRank, UserId,"
                " Pincode, Measurement, Quantity FROM Product_Info WHERE pid = %s", (p.get("pid"),))


def get_product_values(p):
    values = {}
    for n, row in enumerate(query("SELECT Title, Value FROM Product_Values WHERE pid = %s ORDER BY SlNo",
                                  (p.get("pidv"),)), 1):
        values["Title%d" % n] = row["Title"]
        values["Value%d" % n] = row["Value"]
    return [values]


CART_COLUMNS = ("c.CartId, c.ProdId, p.headertitle, c.SellingPrice AS sellingprice, p.costprice, p.discount,"
                " c.Size AS size, c.Quantity AS cquantity, p.Quantity AS quantity")


def get_all_cart_item(p):
    return [rows("SELECT " + CART_COLUMNS + " FROM Cart_Info c JOIN Product_Info p ON p.pid = c.ProdId"
                 " WHERE c.UserId = %s AND c.PaymentStatus = 'N' ORDER BY c.CartId", (p.get("userid"),))]


def update_cart_quantity(p):
    query("UPDATE Cart_Info SET Quantity = %s, TotalAmount = %s WHERE CartId = %s AND PaymentStatus = 'N'",
          (int(p.get("qty")), Decimal(p.get("amount")), p.get("cartid")))
    return "success"


def remove_product(p):
    query("DELETE FROM Cart_Info WHERE CartId = %s AND PaymentStatus = 'N'", (p.get("cartid"),))
    return "success"


def get_user_info(p):
    return [rows("SELECT u.UserId, u.Name, u.EmailId, l.Mobile, u.UAddress, u.City, u.State, u.Pincode,"
                 " u.Landmark, u.Gender, u.Balance, l.UserType, u.CCardId, u.ReferralId, u.PreUserSize"
                 " FROM User_Info u JOIN User_LoginInfo l ON l.UserId = u.UserId WHERE u.UserId = %s",
                 (p.get("userid"),))]


def get_transaction(p):
    return rows("SELECT TId, Credit_Amt, Debit_Amt, Transaction_Date, TType, TTypeId, Balance"
                " FROM Transaction_Info WHERE UserId = %s ORDER BY TId DESC", (p.get("userid"),))


def get_my_order(p):
    return [rows("SELECT " + CART_COLUMNS + ", COALESCE(c.TotalAmount, c.SellingPrice * c.Quantity) AS totalamount,"
                 " COALESCE(NULLIF(c.DeliveryCharges, ''), '0') AS delivery_amount, c.OrderId, c.OrderDate"
                 " FROM Cart_Info c JOIN Product_Info p ON p.pid = c.ProdId"
                 " WHERE c.UserId = %s AND c.PaymentStatus = 'Y' ORDER BY c.OrderDate DESC, c.CartId DESC",
                 (p.get("userid"),))]


def validate_gif_voucher(p):
    # a voucher of this user (or one open to all users); none found answers an empty array, on
    # which the caller tries the code as a card
    found = rows("SELECT GVId, GVAmt, GVStatus FROM GiftVoucher WHERE GVId = %s AND (UserID = %s OR UserID IS NULL)",
                 (p.get("gvid"), p.get("userid")))
    return found[:1]


def validate_card(p):
    # the Villagers card assigned to this user: status Y while the card is active and assigned
    found = rows("SELECT c.CCardId, c.Amount,"
                 " IF(c.Status = 'Y' AND c.AssignedStatus = 'Y', 'Y', 'N') AS Status"
                 " FROM Coupon_cardinfo c JOIN User_Info u ON u.CCardId = c.CCardId"
                 " WHERE c.CCardId = %s AND u.UserId = %s",
                 (p.get("cardid", "").replace(" ", ""), p.get("userid")))
    return found[:1]


def update_kyc(p):
    if not query("SELECT 1 FROM User_Info WHERE UserId = %s", (p.get("userid"),)):
        return "fail"
    query("UPDATE User_Info SET PanCard = %s, AadharCard = %s, KycEmail = %s WHERE UserId = %s",
          (p.get("pancard"), p.get("adharcard"), p.get("email"), p.get("userid")))
    return "success"


METHODS = {f.__name__.replace("_", ""): f for f in (
    get_product_header_wise, get_product, get_product_values, get_all_cart_item, update_cart_quantity,
    remove_product, get_user_info, get_transaction, get_my_order, validate_gif_voucher, validate_card,
    update_kyc)}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def answer(self, status, body, content_type):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def handle_request(self, form=""):
        url = urlsplit(self.path)
        path = url.path
        lower = path.lower()
        if lower.endswith("/imagehandler.ashx") or lower.endswith((".jpg", ".jpeg", ".png")):
            return self.answer(200, PLACEHOLDER_PNG, "image/png")
        marker = "/lifestyleservices.asmx/"
        if marker in lower:
            method = METHODS.get(lower.split(marker, 1)[1].strip("/"))
            if method:
                # parameter names as ASP.NET binds them: case-insensitive; query string and form body
                params = {k.lower(): v for k, v in parse_qsl(url.query, keep_blank_values=True)}
                params.update({k.lower(): v for k, v in parse_qsl(form, keep_blank_values=True)})
                try:
                    result = method(params)
                except Exception as e:
                    return self.answer(500, ("error: %s" % e).encode(), "text/plain; charset=utf-8")
                if isinstance(result, str):
                    return self.answer(200, result.encode(), "text/plain; charset=utf-8")
                return self.answer(200, json.dumps(result).encode(), "application/json; charset=utf-8")
        self.answer(404, b"not found", "text/plain; charset=utf-8")

    def do_GET(self):
        self.handle_request()

    def do_HEAD(self):
        self.handle_request()

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.handle_request(self.rfile.read(length).decode("utf-8") if length else "")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 80
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
