#!/usr/bin/env python3
"""Resources for the build: unpacks the AARs that Maven copied to target/aars, pins every
resource that the first commit's R$* tables name to its number (a generated public.xml), and
runs Debian's aapt over src/main/res and the AARs' res. It writes R.java for the app package,
for every package whose R the code reads and for every AAR package, and target/resources.ap_
that Robolectric loads (src/test/resources/com/android/tools/test_config.properties).

  python3 build/prepare.py            from the project's root; Maven runs it in generate-sources
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), ".."))
T = os.path.join(ROOT, "target")
JAVA = os.path.join(ROOT, "src/main/java")
RES = os.path.join(ROOT, "src/main/res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.vivo.alldocuments"


def unpack_aars():
    """classes.jar (and libs/*.jar) of each AAR into target/aar-classes and target/classes;
    res into target/aar-res/NAME, with <id name=".."/> written as aapt reads it."""
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        res_out = os.path.join(T, "aar-res", name)
        stamp = os.path.join(T, "aar-res", name + ".done")
        with zipfile.ZipFile(aar) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in z.namelist())
            if not os.path.exists(stamp):
                for n in z.namelist():
                    if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        data = z.read(n)
                        tmp = os.path.join(T, "aar-jar.tmp")
                        with open(tmp, "wb") as f:
                            f.write(data)
                        with zipfile.ZipFile(tmp) as cz:
                            for dest in ("aar-classes", "classes"):
                                cz.extractall(os.path.join(T, dest),
                                              [m for m in cz.namelist() if not m.startswith("META-INF")])
                        os.remove(tmp)
                    elif n.startswith("res/") and not n.endswith("/"):
                        out = os.path.join(res_out, n[4:])
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        data = z.read(n)
                        if n.startswith("res/values") and n.endswith(".xml"):
                            data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', data)
                        with open(out, "wb") as f:
                            f.write(data)
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, "w").close()
        if has_res:
            packages.append(package)
            res_dirs.append(res_out)
    return packages, res_dirs


def r_tables():
    """{(type, name): id} from the first commit's R$TYPE.java files (styleables left out)."""
    raw = {}
    for path in glob.glob(os.path.join(JAVA, "**", "R$*.java"), recursive=True):
        rtype = os.path.basename(path)[2:-5]
        if rtype in ("styleable", "attr"):  # aapt puts attr first (0x7f01): attrs keep its ids
            continue
        pkg = os.path.relpath(os.path.dirname(path), JAVA).replace(os.sep, ".")
        with open(path, encoding="utf-8") as f:
            for m in re.finditer(r"static final int (\w+)\s*=\s*([^;]+);", f.read()):
                raw[(pkg, rtype, m.group(1))] = m.group(2).strip()
    ids = {}
    for (pkg, rtype, name), value in raw.items():
        seen = 0
        while not re.match(r"^(0x[0-9a-fA-F]+|\d+)$", value) and seen < 5:
            ref = re.match(r"([\w.]+)\.R\$(\w+)\.(\w+)$", value)
            value = raw.get((ref.group(1), ref.group(2), ref.group(3)), "") if ref else ""
            seen += 1
        if value:
            ids.setdefault((rtype, name), int(value, 0))
    return ids


VALUE_TYPES = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
               "bool": "bool", "integer": "integer", "array": "array", "string-array": "array",
               "integer-array": "array", "plurals": "plurals", "attr": "attr",
               "drawable": "drawable", "fraction": "fraction"}


def defined(res_dirs):
    """{(type, name)} of every resource that the given res folders hold."""
    out = set()
    for res in res_dirs:
        for d in glob.glob(os.path.join(res, "*")):
            kind = os.path.basename(d).split("-")[0]
            for path in glob.glob(os.path.join(d, "*")):
                if kind != "values":
                    out.add((kind, os.path.basename(path).split(".")[0]))
                    if path.endswith(".xml"):   # ids that layouts and menus declare with @+id/
                        with open(path, encoding="utf-8", errors="replace") as f:
                            out.update(("id", n) for n in re.findall(r'"@\+id/(\w+)"', f.read()))
                    continue
                try:
                    root = ET.parse(path).getroot()
                except ET.ParseError as e:
                    sys.exit("bad xml %s: %s" % (path, e))
                for el in root:
                    name = el.get("name")
                    if el.tag == "item":
                        rtype = el.get("type")
                    elif el.tag == "declare-styleable":
                        for a in el.iter("attr"):
                            if not a.get("name", "").startswith("android:"):
                                out.add(("attr", a.get("name")))
                        continue
                    else:
                        rtype = VALUE_TYPES.get(el.tag)
                    if rtype and name:
                        out.add((rtype, name))
    return out


def hand_pins():
    """(type, name) and ids pinned by hand in src/main/res/values/public*.xml."""
    names, numbers = set(), set()
    for path in glob.glob(os.path.join(RES, "values", "public*.xml")):
        for el in ET.parse(path).getroot().iter("public"):
            names.add((el.get("type"), el.get("name")))
            numbers.add(int(el.get("id"), 0))
    return names, numbers


def r_packages():
    """Packages whose R the code reads: imported, or used unqualified in the same package."""
    pkgs = {APP_PACKAGE}
    for path in glob.glob(os.path.join(JAVA, "**", "*.java"), recursive=True):
        if os.path.basename(path).startswith("R$"):
            continue
        with open(path, encoding="utf-8", errors="replace") as f:
            text = f.read()
        pkgs.update(re.findall(r"^import ([\w.]+)\.R;", text, re.M))
        if re.search(r"(?<![\w.])R\.\w+\.\w", text) and not re.search(r"^import [\w.]+\.R;", text, re.M):
            m = re.search(r"^package ([\w.]+);", text, re.M)
            if m:
                pkgs.add(m.group(1))
    return pkgs


def main():
    packages, aar_res = unpack_aars()
    gen_res = os.path.join(T, "generated-res")
    shutil.rmtree(gen_res, ignore_errors=True)
    os.makedirs(os.path.join(gen_res, "values"))
    res_dirs = [RES] + aar_res
    have = defined(res_dirs)
    pinned, numbers = hand_pins()
    lines = []
    for (rtype, name), number in sorted(r_tables().items(), key=lambda kv: kv[1]):
        if (rtype, name) in have and (rtype, name) not in pinned and number not in numbers:
            numbers.add(number)
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, number))
            if rtype == "id":   # aapt pins only ids a values file declares, not a layout's @+id
                lines.append('  <item type="id" name="%s"/>' % name)
    with open(os.path.join(gen_res, "values", "public.xml"), "w") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n" % "\n".join(lines))

    r_out = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    extra = sorted((r_packages() | set(packages)) - {APP_PACKAGE})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", r_out, "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-F", os.path.join(T, "resources.ap_"),
           "--extra-packages", ":".join(extra)]
    for d in [gen_res] + res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit("aapt failed")


if __name__ == "__main__":
    main()
