#!/usr/bin/env bash
# Android steps of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs (classes into target/classes, res for aapt), lays the sources that compile
# into target/android/src (src/main/java and stubs/, less the excludes given as $1), runs Debian's
# aapt once for the app's R, the resources .ap_ Robolectric loads, and one R class per library.
set -euo pipefail
shopt -s globstar nullglob extglob
cd "$(dirname "$0")/.."
T=target/android
EXCLUDES="${1:-}"

need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  echo "android-prep: installing ${need[*]}"
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

mkdir -p "$T/aar" "$T/res" "$T/test-classes" target/classes
rm -rf "$T/src" "$T/res"/* && mkdir -p "$T/src"

# XML that Debian's aapt v1 rejects, rewritten on the copies with the same meaning.
fix_res() {
  find "$1" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
}

# Unpack each AAR once; main ones give classes to target/classes, test-only ones to test-classes.
unpack() { # $1 = list file, $2 = classes destination
  local n=0 aar name dir
  while IFS= read -r aar; do
    [ -n "$aar" ] || continue
    n=$((n + 1)); name=$(basename "$aar" .aar); dir="$T/aar/$name"
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir" && touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    if [ "$2" = target/classes ] && [ -d "$dir/res" ]; then
      cp -r "$dir/res" "$T/res/$(printf %02d "$n")-$name"
    fi
  done < <(tr ':' '\n' < "$1")
}
unpack target/android-aars-main.txt target/classes
grep -vxFf <(tr ':' '\n' < target/android-aars-main.txt) <(tr ':' '\n' < target/android-aars-test.txt) > "$T/aars-test-only.txt" || true
unpack "$T/aars-test-only.txt" "$T/test-classes"
rm -f target/classes/META-INF/MANIFEST.MF "$T/test-classes/META-INF/MANIFEST.MF"

# Sources that compile: everything under src/main/java and stubs/ but the excluded globs.
for root in src/main/java stubs; do
  if [ -d "$root" ]; then (cd "$root" && find . -name '*.java' -o -name '*.kt' | xargs -r cp --parents -t "$OLDPWD/$T/src"); fi
done
for pattern in $EXCLUDES; do
  for f in $pattern; do
    rel=${f#src/main/java/}; rel=${rel#stubs/}
    rm -rf "$T/src/$rel"
  done
done

# One aapt run: the app's res first, then every library's as overlays.
cp -r src/main/res "$T/res/00-app"
fix_res "$T/res"
mkdir -p "$T/gen"
sdirs=()
for d in "$T"/res/*; do sdirs+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${sdirs[@]}" \
  -J "$T/gen" --output-text-symbols "$T" -F "$T/app.ap_"
cp -r "$T/gen/." "$T/src/"

# Each library's R: its own symbols (from its R.txt) with the app's ids.
python3 - "$T" <<'PY'
import sys, os, re, glob
T = sys.argv[1]
ids = {}
for line in open(f"{T}/R.txt"):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    ids[(typ, name)] = (kind, value)
packages = {}
for mf in glob.glob(f"{T}/aar/*/AndroidManifest.xml"):
    rtxt = os.path.join(os.path.dirname(mf), "R.txt")
    m = re.search(r'package="([^"]+)"', open(mf).read())
    if not m or not os.path.exists(rtxt) or m.group(1) == "com.garronex.estra":
        continue
    syms = packages.setdefault(m.group(1), {})
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in ids:
            syms.setdefault(parts[1], set()).add(parts[2])
for pkg, syms in packages.items():
    out = [f"package {pkg};", "", "public final class R {"]
    for typ in sorted(syms):
        out.append(f"  public static final class {typ} {{")
        for name in sorted(syms[typ]):
            kind, value = ids[(typ, name)]
            value = value.replace("{", "{ ").replace("}", " }") if kind == "int[]" else value
            out.append(f"    public static final {kind} {name} = {value};")
        out.append("  }")
    out.append("}")
    path = os.path.join(T, "src", *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(out) + "\n")
PY
echo "android-prep: $(find "$T/src" -name '*.kt' -o -name '*.java' | wc -l) source files, $(wc -l < "$T/R.txt") resource symbols"
