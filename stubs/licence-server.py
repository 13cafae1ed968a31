#!/usr/bin/env python3
"""Stand-in for the licence/API server: refuses every request.

Usage: licence-server.py [port]   (default 8192, listens on 127.0.0.1)
"""
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class Refuse(BaseHTTPRequestHandler):
    def refuse(self):
        length = int(self.headers.get("Content-Length") or 0)
        if length:
            self.rfile.read(length)
        body = b"refused\n"
        self.send_response(403)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_GET = do_POST = refuse


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8192
    HTTPServer(("127.0.0.1", port), Refuse).serve_forever()
