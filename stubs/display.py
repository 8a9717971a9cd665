#!/usr/bin/env python3
# Stand-in for the VFD customer display, a device that is not rebuilt here. It opens a
# pseudo-terminal in raw mode, links its slave at the given path (by default jpos.xml's portName)
# and writes every byte that arrives to standard output, unchanged and flushed, until stopped.
import os
import signal
import sys
import tty

path = sys.argv[1] if len(sys.argv) > 1 else "/tmp/ttyVFD"
master, slave = os.openpty()
tty.setraw(slave)
if os.path.lexists(path):
	os.remove(path)
os.symlink(os.ttyname(slave), path)
signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
try:
	while True:
		sys.stdout.buffer.write(os.read(master, 4096))
		sys.stdout.buffer.flush()
finally:
	os.remove(path)
