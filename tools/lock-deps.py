#!/usr/bin/env python3
"""Resolves deps/input.pom.xml the way Gradle would and writes the locked block of pom.xml.

Maven cannot take Gradle-made POMs as they are (aar types left out, hard version ranges that
clash, nearest-wins, Kotlin Multiplatform roots), so this runs dependency:tree in a loop, pins
the highest version of every group:artifact (androidx families aligned), reads each artifact's
packaging from its POM, drops KMP roots for their -android/-jvm variants, and rewrites the
lines between <!-- BEGIN locked --> and <!-- END locked --> in pom.xml. Run it only when
versions change; the build itself never runs it.
"""
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
INPUT = os.path.join(ROOT, "deps", "input.pom.xml")
WORK = os.path.join(ROOT, "target", "lock")
M2 = os.path.expanduser("~/.m2/repository")
FAMILIES = ("androidx.lifecycle", "androidx.navigation", "androidx.activity", "androidx.savedstate",
            "androidx.fragment", "androidx.emoji2", "androidx.arch.core", "androidx.appcompat")
NODE = re.compile(r"([\w.\-]+):([\w.\-]+):(\w+):(?:[\w.\-]+:)?([\w.\-\[\],()]+):(\w+)")
CONFLICT = re.compile(r"Could not resolve version conflict among \[(.*?)\] -> \[Help")


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 0.5, "rc": 0.8}.get(re.sub(r"\d+", "", p).lower(), 0.1)
            num = re.sub(r"\D", "", p)
            out.append((rank, int(num) if num else 0, p))
    return out + [(1, 0, "")]


def highest(vs):
    return max(vs, key=vkey)


def managed(pins, forced):
    lines = []
    for (g, a), v in sorted({**pins, **forced}.items()):
        for t in ("jar", "aar"):
            lines.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                         f"<version>{v}</version><type>{t}</type></dependency>")
    return "\n".join(lines)


def run_tree(pins, forced, text):
    os.makedirs(WORK, exist_ok=True)
    pom = text.replace("<dependencyManagement>\n    <dependencies>",
                       "<dependencyManagement>\n    <dependencies>\n" + managed(pins, forced), 1)
    path = os.path.join(WORK, "pom.xml")
    with open(path, "w") as f:
        f.write(pom)
    out = os.path.join(WORK, "tree.txt")
    r = subprocess.run(["mvn", "-B", "-q", "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree",
                        "-Dverbose", "-f", path, f"-DoutputFile={out}"], capture_output=True, text=True)
    if r.returncode != 0:
        return None, r.stdout + r.stderr
    with open(out) as f:
        return f.read(), ""


def packaging(g, a, v):
    pom = os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")
    if not os.path.exists(pom):
        subprocess.run(["mvn", "-B", "-q", "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get",
                        f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"], capture_output=True)
    if not os.path.exists(pom):
        print(f"not served: {g}:{a}:{v}", file=sys.stderr)
        return None
    text = open(pom, encoding="utf-8", errors="replace").read()
    m = re.search(r"<packaging>\s*(\w+)\s*</packaging>", re.sub(r"<parent>.*?</parent>", "", text, flags=re.S))
    return m.group(1) if m else "jar"


def main():
    text = open(INPUT).read()
    forced = {}
    dm = text.split("<dependencyManagement>")[1].split("</dependencyManagement>")[0]
    for g, a, v in re.findall(r"<groupId>(.*?)</groupId><artifactId>(.*?)</artifactId><version>(.*?)</version>", dm):
        if a != "compose-bom":
            forced[(g, a)] = v
    pins, scopes = {}, {}
    for _ in range(60):
        tree, err = run_tree(pins, forced, text)
        if tree is None:
            m = CONFLICT.search(err)
            if not m:
                sys.exit(err)
            found = {}
            for item in m.group(1).split(", "):
                last = item.split(" -> ")[-1]
                g, a, t, v = last.split(":")[:4]
                found.setdefault((g, a), []).append(v.strip("[]()").split(",")[0])
            for ga, vs in found.items():
                pins[ga] = highest(vs)
            continue
        seen = {}
        scopes = {}
        for line in tree.splitlines()[1:]:
            for g, a, t, v, s in NODE.findall(line):
                seen.setdefault((g, a), set()).add(v)
                conflict = re.search(r"conflict with ([\w.\-]+)", line)
                if conflict:
                    seen[(g, a)].add(conflict.group(1))
                if s != "test" or scopes.get((g, a)) not in ("compile", "runtime", "provided"):
                    scopes[(g, a)] = s
        new = {ga: highest(vs) for ga, vs in seen.items() if ga not in forced}
        for fam in FAMILIES:
            members = [ga for ga in new if ga[0] == fam]
            if members:
                top = highest([new[ga] for ga in members])
                for ga in members:
                    new[ga] = top
        for grp in {ga[0] for ga in new if ga[0].startswith("androidx.compose.")}:
            members = [ga for ga in new if ga[0] == grp]
            top = highest([new[ga] for ga in members])
            for ga in members:
                new[ga] = top
        core = [ga for ga in new if ga in (("androidx.core", "core"), ("androidx.core", "core-ktx"))]
        if core:
            top = highest([new[ga] for ga in core])
            for ga in core:
                new[ga] = top
        if new == {k: v for k, v in pins.items() if k in new} and set(new) <= set(pins):
            break
        pins.update(new)
    else:
        sys.exit("did not settle")
    final = {ga: v for ga, v in {**pins, **forced}.items() if ga in scopes}
    rows = []
    for (g, a), v in sorted(final.items()):
        if (g, a + "-android") in final or (g, a + "-jvm") in final:
            continue
        t = packaging(g, a, v)
        if t is None or t == "pom":
            continue
        t = "aar" if t == "aar" else "jar"
        scope = scopes[(g, a)]
        sc = {"test": "<scope>test</scope>", "provided": "<scope>provided</scope>"}.get(scope, "")
        rows.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                    f"<type>{t}</type>{sc}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                    f"</exclusion></exclusions></dependency>")
    pom_path = os.path.join(ROOT, "pom.xml")
    pom = open(pom_path).read()
    head, rest = pom.split("<!-- BEGIN locked -->")
    _, tail = rest.split("<!-- END locked -->")
    with open(pom_path, "w") as f:
        f.write(head + "<!-- BEGIN locked -->\n" + "\n".join(rows) + "\n<!-- END locked -->" + tail)
    print(f"{len(rows)} dependencies locked")


if __name__ == "__main__":
    main()
