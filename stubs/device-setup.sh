#!/bin/bash
# Lays out the stand-in device for stubs/sdb (run as root; safe to run twice): its file system is
# the folder $SDB_DEVICE_ROOT (default /var/lib/sdb-stub/device) holding Debian's busybox-static
# with its applet links, the device files and device-only stand-in programs from stubs/device/
# (copied in as they lie there), /dev/null and the device's usual folders. Everything belongs to
# the device user (uid 5001, gid 100) that "sdb shell" runs as.
set -e
here=$(cd "$(dirname "$0")" && pwd)
ROOT=${SDB_DEVICE_ROOT:-/var/lib/sdb-stub/device}
BUSYBOX=$(command -v busybox || echo /bin/busybox)
mkdir -p "$ROOT"/{bin,sbin,usr/bin,usr/sbin,usr/lib,dev,tmp,root,etc,proc} "$ROOT"/opt/home/developer \
  "$ROOT"/opt/usr/globalapps "$ROOT"/opt/usr/share/crash/dump "$ROOT"/opt/usr/home/owner/{content,share,apps_rw} \
  "$ROOT"/home/owner/share/tct
cp -r "$here/device/." "$ROOT/"
cp --remove-destination "$BUSYBOX" "$ROOT/bin/busybox"
for a in $("$BUSYBOX" --list); do
  [ -e "$ROOT/bin/$a" ] || [ -e "$ROOT/usr/bin/$a" ] || ln -s busybox "$ROOT/bin/$a"
done
chmod 755 "$ROOT"/bin/* "$ROOT"/usr/bin/*
[ -c "$ROOT/dev/null" ] || { rm -f "$ROOT/dev/null"; mknod -m 666 "$ROOT/dev/null" c 1 3; }
chown -R 5001:100 "$ROOT"
chown root:root "$ROOT/dev/null"
chmod 1777 "$ROOT/tmp"
