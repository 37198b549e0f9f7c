#!/bin/bash
# Lays out the sample test content (what a user brings; text in stubs/content/) under
# /opt/tct/<version>/ for tizen_native_6.0 and tizen_web_6.0 (run as root; safe to run twice):
# packages/<common|profile>/<suite>-<ver>.zip built from each suite folder (opt/<suite>/ with
# tests.xml, its test program tests.sh and the installer inst.sh (native) or inst.py (web)), an
# empty packages/pkg_infos/ for the manager's suite list, the sample plans in manager/plan/,
# scripts/healthcheck.ini, resource/ (for web also tinyweb/<arch>/ and testkit-stub/<arch>/) and
# VERSION. Packages, resource and scripts are laid out anew; results and other plans are kept.
# Needs zip (or python3) to build the zips.
set -e
src=$(cd "$(dirname "$0")" && pwd)/content
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
for v in tizen_native_6.0 tizen_web_6.0; do
  t=/opt/tct/$v
  rm -rf "$t/packages" "$t/resource" "$t/scripts"
  mkdir -p "$t/packages/pkg_infos" "$t/manager/plan" "$t/scripts"
  case $v in *native*) inst=inst.sh ;; *) inst=inst.py ;; esac
  for d in "$src/$v"/packages/*/*/; do
    s=$(basename "$d"); p=$(basename "$(dirname "$d")")
    rm -rf "$tmp/opt"; mkdir -p "$tmp/opt/$s" "$t/packages/$p"
    cp "$d"* "$src/$inst" "$tmp/opt/$s/"
    chmod 755 "$tmp/opt/$s/"*.sh "$tmp/opt/$s/$inst"
    zipf=$t/packages/$p/$s-${v##*_}.zip
    if command -v zip >/dev/null; then
      (cd "$tmp" && zip -qr "$zipf" opt)
    else
      (cd "$tmp" && python3 -m zipfile -c "$zipf" opt)
    fi
  done
  cp "$src/$v"/manager/plan/*.xml "$t/manager/plan/"
  cp "$src/$v/scripts/healthcheck.ini" "$t/scripts/"
  cp "$src/$v/VERSION" "$t/"
  cp -r "$src/resource" "$t/resource"
  if [ $inst = inst.py ]; then
    for a in arm aarch64 ia ia64; do
      mkdir -p "$t/resource/tinyweb/$a" "$t/resource/testkit-stub/$a"
      cp "$src/web/tinyweb" "$t/resource/tinyweb/$a/"
      for f in cgi-getcookie cgi-getfield libmongoose.so echo.so server.pem; do
        echo "placeholder for tinyweb's $f (sample content)" > "$t/resource/tinyweb/$a/$f"
      done
      cp "$src/web/testkit-stub" "$t/resource/testkit-stub/$a/"
    done
  fi
done
