#!/usr/bin/env python3
"""Stand-in SNTP server answering with this machine's clock.

Usage: sntp-server.py [port]   (default 1123, listens on 127.0.0.1)
"""
import socket
import struct
import sys
import time

NTP_EPOCH = 2208988800  # seconds from 1900 to 1970


def ntp_now():
    now = time.time() + NTP_EPOCH
    return struct.pack("!II", int(now), int((now % 1) * 2**32) & 0xFFFFFFFF)


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 1123
    sock = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
    sock.bind(("127.0.0.1", port))
    while True:
        data, addr = sock.recvfrom(512)
        if len(data) < 48:
            continue
        received = ntp_now()
        version = (data[0] >> 3) & 7 or 3
        header = struct.pack("!BBbb", (version << 3) | 4, 2, 6, -20)  # LI 0, mode 4, stratum 2
        reply = (header + struct.pack("!II", 0, 0) + b"LOCL"
                 + received                 # reference timestamp
                 + data[40:48]              # originate = client's transmit
                 + received                 # receive timestamp
                 + ntp_now())               # transmit timestamp
        sock.sendto(reply, addr)


if __name__ == "__main__":
    main()
