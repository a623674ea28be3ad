#!/usr/bin/env python3
"""Writes the ARouter route tables that the ARouter compiler would generate from the @Route
annotations of src/main/java, in the form of the first commit's group tables:

  com/alibaba/android/arouter/routes/ARouter$$Group$$<group>.java   (IRouteGroup, one per group)
  com/alibaba/android/arouter/routes/ARouter$$Root$$app.java        (IRouteRoot, the groups)
  com/alibaba/android/arouter/routes/ARouter$$Providers$$app.java   (IProviderGroup)

A table may only name classes that compile, so a route whose class is in a file that
build/excluded.txt lists is left out (and printed). The first commit's own group tables are never
rewritten; the root lists them once they are no longer excluded. Run from the worktree root after
files join the build:  python3 build/routes.py
(--all: every route, whether its class compiles or not, into target/routes-all for review).
"""
import os
import re
import sys

SRC = 'src/main/java'
OUT = os.path.join(SRC, 'com/alibaba/android/arouter/routes')
MODULE = 'app'
TYPE_CODES = {'boolean': 0, 'Boolean': 0, 'byte': 1, 'Byte': 1, 'short': 2, 'Short': 2,
              'int': 3, 'Int': 3, 'Integer': 3, 'long': 4, 'Long': 4, 'char': 5, 'Char': 5,
              'Character': 5, 'float': 6, 'Float': 6, 'double': 7, 'Double': 7, 'String': 8}


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def sources():
    for root, _, files in os.walk(SRC):
        for name in files:
            if name.endswith(('.java', '.kt')):
                yield os.path.join(root, name)


def excluded():
    lines = read('build/excluded.txt').splitlines()
    return {l.split('\t')[0] for l in lines if l.strip() and not l.startswith('#')}


FILES = {}  # simple class name -> file
for _path in sources():
    FILES.setdefault(os.path.splitext(os.path.basename(_path))[0], _path)


def declaration(text, name):
    """The supertypes named in the declaration of class `name`: (superclass, [interfaces])."""
    m = re.search(r'\b(?:class|interface)\s+' + re.escape(name) + r'\b([^{]*)\{', text)
    if not m:
        return None, []
    head = re.sub(r'<[^<>]*(<[^<>]*>[^<>]*)*>', '', m.group(1))
    if ' extends ' in ' ' + head or ' implements ' in head:  # Java
        sup = re.search(r'extends\s+([\w.]+)', head)
        impl = re.search(r'implements\s+(.*)', head)
        ifaces = [s.strip().split('.')[-1] for s in impl.group(1).split(',')] if impl else []
        if re.search(r'\binterface\s+' + re.escape(name), text) and sup:
            return None, [s.strip().split('.')[-1] for s in head.split('extends', 1)[1].split(',')]
        return (sup.group(1).split('.')[-1] if sup else None), ifaces
    if ':' in head:  # Kotlin
        sup, ifaces = None, []
        for part in head.split(':', 1)[1].split(','):
            part = part.strip()
            if not part:
                continue
            base = re.match(r'[\w.]+', part).group(0).split('.')[-1]
            if '(' in part:
                sup = base
            else:
                ifaces.append(base)
        return sup, ifaces
    return None, []


def is_provider(iface, seen=()):
    if iface == 'IProvider':
        return True
    if iface in seen or iface not in FILES:
        return False
    _, parents = declaration(read(FILES[iface]), iface)
    return any(is_provider(p, seen + (iface,)) for p in parents)


def autowired(name, seen=()):
    """Name -> type code of the @Autowired fields of class `name` and its superclasses in SRC,
    leaving out services (IProvider types), as the compiler's injectParamCollector does."""
    if name not in FILES or name in seen:
        return {}
    text = read(FILES[name])
    params = {}
    for m in re.finditer(r'@Autowired(?:\((.*?)\))?\s+((?:@\w+\s+|public\s+|private\s+|protected\s+|lateinit\s+)*)'
                         r'(?:(?:var|val)\s+(\w+)\s*:\s*([\w.]+)|([\w.<>]+)\s+(\w+))', text, re.S):
        args = m.group(1) or ''
        field, ftype = (m.group(3), m.group(4)) if m.group(3) else (m.group(6), m.group(5))
        ftype = ftype.split('.')[-1].split('<')[0]
        key = re.search(r'name\s*=\s*([^,)]+)', args)
        key = key.group(1).strip() if key else '"%s"' % field
        if is_provider(ftype) or key.startswith('"/'):  # a service, found by its route path
            continue
        if not key.startswith('"'):  # a constant: find its value in this class
            c = re.search(r'\b' + re.escape(key.split('.')[-1]) + r'\s*=\s*("[^"]*")', text)
            key = c.group(1) if c else '"%s"' % field
        params[key.strip('"')] = TYPE_CODES.get(ftype, 11)
    sup, _ = declaration(text, name)
    if sup and sup in FILES:
        params = dict(autowired(sup, seen + (name,)), **params)
    return params


def routes():
    found = []
    for path in sources():
        text = read(path)
        for m in re.finditer(r'@Route\(\s*path\s*=\s*"([^"]+)"[^)]*\)\s*(?:@\w+(?:\([^)]*\))?\s*)*'
                             r'(?:public\s+|open\s+|abstract\s+|final\s+)*class\s+(\w+)', text):
            rpath, cls = m.group(1), m.group(2)
            pkg = re.search(r'^package\s+([\w.]+)', text, re.M).group(1)
            sup, ifaces = declaration(text, cls)
            if any(is_provider(i) for i in ifaces):
                kind, key = 'PROVIDER', next(pkg_of(i) + '.' + i for i in ifaces if is_provider(i))
            elif 'Fragment' in cls or (sup and 'Fragment' in sup):
                kind, key = 'FRAGMENT', None
            else:
                kind, key = 'ACTIVITY', None
            params = autowired(cls) if kind != 'PROVIDER' else {}
            found.append(dict(path=rpath, group=rpath.split('/')[1], cls=cls, fqcn=pkg + '.' + cls,
                              file=path, kind=kind, key=key, params=params))
    return sorted(found, key=lambda r: r['path'])


def pkg_of(name):
    return re.search(r'^package\s+([\w.]+)', read(FILES[name]), re.M).group(1)


HEADER = '''package com.alibaba.android.arouter.routes;

'''


def imports(names):
    return ''.join('import %s;\n' % n for n in sorted(set(names)))


def group_file(group, entries):
    lines = []
    for r in entries:
        params = 'null'
        if r['params']:
            params = 'new java.util.HashMap<String, Integer>(){{%s}}' % ''.join(
                'put("%s", %d); ' % kv for kv in sorted(r['params'].items()))
        lines.append('    atlas.put("%s", RouteMeta.build(RouteType.%s, %s.class, "%s", "%s", %s, -1, '
                     'Integer.MIN_VALUE));\n' % (r['path'], r['kind'], r['cls'], r['path'].lower(),
                                                 group.lower(), params))
    return (HEADER + imports(['com.alibaba.android.arouter.facade.enums.RouteType',
                              'com.alibaba.android.arouter.facade.model.RouteMeta',
                              'com.alibaba.android.arouter.facade.template.IRouteGroup']
                             + [r['fqcn'] for r in entries])
            + '\nimport java.util.Map;\n\n'
            '/**\n * The %s group\'s routes, as the ARouter compiler writes them from their @Route annotations\n'
            ' * (build/routes.py).\n */\n' % group
            + 'public class ARouter$$Group$$%s implements IRouteGroup {\n' % group
            + '  @Override\n  public void loadInto(Map<String, RouteMeta> atlas) {\n'
            + ''.join(lines) + '  }\n}\n')


def root_file(groups):
    return (HEADER + imports(['com.alibaba.android.arouter.facade.template.IRouteGroup',
                              'com.alibaba.android.arouter.facade.template.IRouteRoot'])
            + '\nimport java.util.Map;\n\n'
            '/**\n * The route groups of this app and the table of each (build/routes.py).\n */\n'
            'public class ARouter$$Root$$%s implements IRouteRoot {\n' % MODULE
            + '  @Override\n  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {\n'
            + ''.join('    routes.put("%s", ARouter$$Group$$%s.class);\n' % (g, g) for g in groups)
            + '  }\n}\n')


def providers_file(entries):
    return (HEADER + imports(['com.alibaba.android.arouter.facade.enums.RouteType',
                              'com.alibaba.android.arouter.facade.model.RouteMeta',
                              'com.alibaba.android.arouter.facade.template.IProviderGroup']
                             + [r['fqcn'] for r in entries])
            + '\nimport java.util.Map;\n\n'
            '/**\n * The services (providers) of this app by the name of the interface they are found by\n'
            ' * (build/routes.py).\n */\n'
            'public class ARouter$$Providers$$%s implements IProviderGroup {\n' % MODULE
            + '  @Override\n  public void loadInto(Map<String, RouteMeta> providers) {\n'
            + ''.join('    providers.put("%s", RouteMeta.build(RouteType.PROVIDER, %s.class, "%s", "%s", null, -1, '
                      'Integer.MIN_VALUE));\n' % (r['key'], r['cls'], r['path'], r['group']) for r in entries)
            + '  }\n}\n')


def write(name, text):
    os.makedirs(OUT, exist_ok=True)
    path = os.path.join(OUT, name)
    old = read(path) if os.path.exists(path) else None
    if old != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)


def main():
    global OUT
    everything = '--all' in sys.argv
    out = set() if everything else excluded()
    if everything:  # every route, whether its class compiles or not: for review, out of the build
        OUT = 'target/routes-all'
    first_commit = {}  # group tables that this script does not write: group -> file
    tables = os.path.join(SRC, 'com/alibaba/android/arouter/routes')
    for name in os.listdir(tables):
        m = re.match(r'ARouter\$\$Group\$\$(\w+)\.java$', name)
        if m and 'build/routes.py' not in read(os.path.join(tables, name)):
            first_commit[m.group(1)] = os.path.join(tables, name)
    groups, kept = {}, []
    for r in routes():
        if r['group'] in first_commit:
            continue
        if r['file'] in out:
            print('left out (class not in the build): %s -> %s' % (r['path'], r['fqcn']))
            continue
        groups.setdefault(r['group'], []).append(r)
        kept.append(r)
    for name in os.listdir(OUT) if os.path.isdir(OUT) else []:  # tables of groups that no longer have a route that compiles
        m = re.match(r'ARouter\$\$Group\$\$(\w+)\.java$', name)
        if m and m.group(1) not in first_commit and m.group(1) not in groups:
            os.remove(os.path.join(OUT, name))
    for g, entries in groups.items():
        write('ARouter$$Group$$%s.java' % g, group_file(g, entries))
    listed = sorted(list(groups) + [g for g, f in first_commit.items() if f not in out])
    for g, f in sorted(first_commit.items()):
        if f in out:
            print('left out (first-commit table not in the build): group %s' % g)
    write('ARouter$$Root$$%s.java' % MODULE, root_file(listed))
    write('ARouter$$Providers$$%s.java' % MODULE,
          providers_file([r for r in kept if r['kind'] == 'PROVIDER']))
    print('groups in the root: %s' % ', '.join(listed))


if __name__ == '__main__':
    main()
