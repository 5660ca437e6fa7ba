#!/usr/bin/env python3
"""Stand-in for the opacimeter, a device this machine lacks (not the real device or its firmware).

Opens a pty, links it at PATH and answers the serial number request of the brand given, as the
drivers in OpacimetroSensors and OpacimetroCapelec state it, until it is ended.
Use: python3 stubs/opacimetro.py PATH Sensors|Capelec SERIAL
"""
import os
import sys
import tty

ruta, marca, serial = sys.argv[1], sys.argv[2], int(sys.argv[3])
solicitud, respuesta = {
    "Sensors": (b"SN\r", serial.to_bytes(4, "big")),
    "Capelec": (b"?N\r", b"%d\r" % serial),
}[marca]

maestro, esclavo = os.openpty()
tty.setraw(esclavo)
if os.path.lexists(ruta):
    os.remove(ruta)
os.symlink(os.ttyname(esclavo), ruta)
print(ruta, flush=True)

recibido = b""
while True:
    recibido += os.read(maestro, 64)
    if recibido.endswith(solicitud):
        os.write(maestro, respuesta)
        recibido = b""
