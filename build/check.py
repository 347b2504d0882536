#!/usr/bin/env python3
"""Compiles the whole tree in a folder of its own, as `mvn -Pall-sources compile` does, and
sorts javac's errors by part (../shared/parts.txt), so that several people can check at once.

  python3 build/check.py            errors counted by part
  python3 build/check.py PART       and every error of that part's files, with javac's text
  python3 build/check.py ALL        and every error of the tree (grep it for your classes' names)
  python3 build/check.py --set      the build set: drops the files with errors, again until
                                    what is left compiles, and writes the pom's exclude list
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), ".."))
JAVA = "src/main/java/"
os.chdir(ROOT)


def sources():
    files = [f for d in (JAVA, "stubs/java/") for f in glob.glob(d + "**/*.java", recursive=True)
             if not os.path.basename(f).startswith("R$")]
    return sorted(files)


def prepare(tmp):
    if not os.path.exists("target/classpath.txt"):
        subprocess.run("flock /tmp/mvn.lock mvn -q -o initialize || flock /tmp/mvn.lock mvn -q initialize",
                       shell=True, check=True)
    subprocess.run("flock /tmp/prepare.lock sh -c 'python3 build/prepare.py && cp -r target/generated-sources/r %s/r'"
                   % tmp, shell=True, check=True)
    with open("target/classpath.txt") as f:
        return "target/aar-classes:" + f.read().strip()


def compile_(files, tmp, cp):
    gen = glob.glob(tmp + "/r/**/*.java", recursive=True)
    with open(tmp + "/files", "w") as f:
        f.write("\n".join(files + gen))
    out = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW", "-encoding", "UTF-8", "-proc:none",
                          "-d", tmp + "/classes", "-cp", cp, "@" + tmp + "/files"],
                         capture_output=True, text=True)
    errors = {}
    current = None
    for line in out.stderr.splitlines():
        m = re.match(r"^(\S+\.java):(\d+): error: ", line)
        if m:
            current = os.path.relpath(m.group(1), ROOT)
            errors.setdefault(current, []).append(line)
        elif current and not re.match(r"^\d+ errors?$", line) and not line.startswith("Note:"):
            errors[current][-1] += "\n" + line
    return errors


PARSE = re.compile(r"error: (.* expected|illegal start of .*|class, interface, enum, or record expected|"
                   r"unclosed .*|reached end of file while parsing|not a statement|illegal character.*|"
                   r"else without if|orphaned .*|.*malformed.*)$", re.M)


def compile_all(files, tmp, cp):
    """javac stops at parse errors before it resolves anything: such files are set aside, so that
    one file in the middle of an edit doesn't hide every other error of the tree."""
    errors = compile_(files, tmp, cp)
    broken = {f for f, errs in errors.items() if all(PARSE.search(e.split("\n")[0]) for e in errs)}
    if errors and broken == set(errors):
        errors.update(compile_([f for f in files if f not in broken], tmp, cp))
    return errors


def parts():
    table = []
    path = os.path.join(ROOT, "..", "shared", "parts.txt")
    if os.path.exists(path):
        for line in open(path):
            m = re.match(r"^(\w+):\s+(.*)$", line)
            if m:
                table += [(m.group(1), p) for p in m.group(2).split()]
    return table


def part_of(path, table):
    rel = path[len(JAVA):] if path.startswith(JAVA) else path
    for name, prefix in table:
        if rel.startswith(prefix):
            return name
    return "stubs" if path.startswith("stubs/") else "other"


def write_set(excluded):
    with open("pom.xml") as f:
        pom = f.read()
    # patterns are relative to each source root (src/main/java, stubs/java)
    rel = sorted(p[len(JAVA):] if p.startswith(JAVA) else p[len("stubs/java/"):] for p in excluded)
    lines = "".join("            <exclude>%s</exclude>\n" % p for p in rel)
    pom = re.sub(r"(<!-- BEGIN EXCLUDES -->\n).*?(\s*<!-- END EXCLUDES -->)",
                 lambda m: m.group(1) + lines.rstrip("\n") + m.group(2), pom, flags=re.S)
    with open("pom.xml", "w") as f:
        f.write(pom)


def main():
    args = sys.argv[1:]
    tmp = tempfile.mkdtemp(prefix="check-")
    cp = prepare(tmp)
    files = sources()
    table = parts()
    if args and args[0] == "--set":
        excluded = set()
        while True:
            errors = compile_([f for f in files if f not in excluded], tmp, cp)
            if not errors:
                break
            excluded |= set(errors)
            print("excluded %d files so far" % len(excluded), flush=True)
        write_set(excluded)
        print("build set: %d of %d files; %d left out" % (len(files) - len(excluded), len(files), len(excluded)))
        return
    errors = compile_all(files, tmp, cp)
    counts = {}
    for path, errs in errors.items():
        p = part_of(path, table)
        counts.setdefault(p, [0, 0])
        counts[p][0] += 1
        counts[p][1] += len(errs)
    if args:
        for path in sorted(errors):
            if args[0] in ("ALL", part_of(path, table)):
                print("\n".join(errors[path]))
    for p, (nfiles, nerr) in sorted(counts.items()):
        print("%-9s %4d files with errors, %5d errors" % (p, nfiles, nerr))
    print("total     %4d files with errors, %5d errors (javac may show more once these are gone)"
          % (len(errors), sum(len(e) for e in errors.values())))


if __name__ == "__main__":
    main()
