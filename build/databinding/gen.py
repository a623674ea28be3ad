#!/usr/bin/env python3
"""
Writes what the data-binding compiler would generate for the layouts in bindings.spec: each
layout's file (src/main/res/layout/<name>.xml), its abstract binding and its Impl, and the mappers
of the modules that have no first-commit mapper. Run from the worktree root:
    python3 build/databinding/gen.py
A field whose view class is not compiled yet (missing, or listed in build/excluded.txt) is left
out of its binding, and its view falls back to the plain type after '>' in the spec; the run lists
those fields, so running it again once the class compiles adds them.

Spec (bindings.spec):
    = <module> <layout> <RootType> [<root attrs>]    one layout; module is gai/common/match/...
    <field> <Type>[><FallbackType>] [fill] [text=..] a view with id @+id/<field>; indent by two
                                                     spaces to nest it in the view above
    <field> @<module>/<layout>                       an <include> bound as a nested binding
    -<field> <Type> [# why]                          a view with the id but no binding field
    ~<name> <Type>                                   a view with neither id nor field (a container)
    var <name> <Type>                                a layout variable (setter, getter)
    text <field> <java expression over the variables> set in executeBindings
"""
import os
import re
import subprocess
import sys

ROOT = os.getcwd()
SPEC = os.path.join(ROOT, 'build/databinding/bindings.spec')
JAVA = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res/layout')
PKG = {m: 'com.sina.lottery.' + m for m in ['gai', 'common', 'base', 'hero', 'lotto', 'match', 'user']}
R_PKG = {m: ('com.sina.lottery.sports' if m == 'gai' else PKG[m]) for m in PKG}

SHORT = {
    'View': 'android.view.View', 'TextView': 'android.widget.TextView', 'ImageView': 'android.widget.ImageView',
    'EditText': 'android.widget.EditText', 'Button': 'android.widget.Button', 'CheckBox': 'android.widget.CheckBox',
    'LinearLayout': 'android.widget.LinearLayout', 'FrameLayout': 'android.widget.FrameLayout',
    'RelativeLayout': 'android.widget.RelativeLayout', 'ScrollView': 'android.widget.ScrollView',
    'HorizontalScrollView': 'android.widget.HorizontalScrollView', 'ProgressBar': 'android.widget.ProgressBar',
    'RecyclerView': 'androidx.recyclerview.widget.RecyclerView', 'ViewPager': 'androidx.viewpager.widget.ViewPager',
    'ConstraintLayout': 'androidx.constraintlayout.widget.ConstraintLayout',
    'Group': 'androidx.constraintlayout.widget.Group', 'Toolbar': 'androidx.appcompat.widget.Toolbar',
    'NestedScrollView': 'androidx.core.widget.NestedScrollView',
    'SimpleDraweeView': 'com.facebook.drawee.view.SimpleDraweeView',
}
CONTAINERS = {'LinearLayout', 'FrameLayout', 'RelativeLayout', 'ConstraintLayout', 'Toolbar', 'ScrollView',
              'NestedScrollView', 'HorizontalScrollView'}


def camel(name):
    return ''.join(p[:1].upper() + p[1:] for p in name.split('_'))


def field_name(view_id):
    """The binding field of a view id, as the data-binding compiler names it: tv_title -> tvTitle."""
    head, *rest = view_id.split('_')
    return head + ''.join(p[:1].upper() + p[1:] for p in rest)


def full(t):
    return SHORT.get(t, t)


def xml_tag(t):
    f = full(t)
    return f[len('android.widget.'):] if f.startswith('android.widget.') else (
        'View' if f == 'android.view.View' else f)


def excluded():
    out = set()
    with open(os.path.join(ROOT, 'build/excluded.txt')) as fh:
        for line in fh:
            if line.strip() and not line.startswith('#'):
                out.add(line.split()[0])
    return out


EXCLUDED = excluded()
_seen = {}


def compiled(cls):
    """True when the class is in the build: android/androidx/library classes, stubs, or an app
    source file that build/excluded.txt does not name."""
    if cls in _seen:
        return _seen[cls]
    ok = False
    if cls.startswith('android.'):
        ok = True
    else:
        rel = cls.replace('.', '/')
        if os.path.exists(os.path.join(ROOT, 'target/classes', rel + '.class')):
            ok = True
        for root in ('src/main/java', 'stubs'):
            for ext in ('.java', '.kt'):
                p = os.path.join(root, rel + ext)
                if os.path.exists(os.path.join(ROOT, p)) and p not in EXCLUDED:
                    ok = True
    _seen[cls] = ok
    return ok


class Field:
    def __init__(self, name, typ, fallback, depth, opts, bound=True, note=''):
        self.name, self.typ, self.fallback, self.depth, self.opts = name, typ, fallback, depth, opts
        self.bound, self.note, self.children, self.include = bound, note, [], None


class Layout:
    def __init__(self, module, name, root, root_attrs):
        self.module, self.name, self.root, self.root_attrs = module, name, root, root_attrs
        self.fields, self.tree, self.vars, self.texts = [], [], [], []

    @property
    def cls(self):
        return camel(self.name) + 'Binding'


def parse():
    layouts = []
    cur = None
    stack = []
    with open(SPEC, encoding='utf-8') as fh:
        for raw in fh:
            line = raw.rstrip('\n')
            if not line.strip() or line.lstrip().startswith('#'):
                continue
            note = ''
            if ' # ' in line:
                line, note = line.split(' # ', 1)
            if line.startswith('='):
                parts = line[1:].split()
                cur = Layout(parts[0], parts[1], parts[2], parts[3:])
                layouts.append(cur)
                stack = []
                continue
            depth = (len(line) - len(line.lstrip(' '))) // 2
            parts = line.split()
            if parts[0] == 'var':
                cur.vars.append((parts[1], parts[2]))
                continue
            if parts[0] == 'text':
                cur.texts.append((parts[1], ' '.join(parts[2:])))
                continue
            name = parts[0]
            bound = not name.startswith(('-', '~'))
            anon = name.startswith('~')
            name = name.lstrip('-~')
            typ = parts[1]
            fallback = None
            if '>' in typ:
                typ, fallback = typ.split('>', 1)
            f = Field(field_name(name), typ, fallback, depth, parts[2:], bound, note.strip())
            f.id = None if anon else name
            if typ.startswith('@'):
                f.include = typ[1:].split('/')
            cur.fields.append(f)
            while stack and stack[-1].depth >= depth:
                stack.pop()
            (stack[-1].children if stack else cur.tree).append(f)
            stack.append(f)
    return layouts


MISSING = []


def resolve(layouts):
    for lay in layouts:
        for name, typ in list(lay.vars):
            if not compiled(typ):
                MISSING.append('%s variable %s: %s' % (lay.name, name, typ))
                lay.vars.remove((name, typ))
                lay.texts = [(fld, e) for fld, e in lay.texts if not re.search(r'\b%s\b' % name, e)]
        for f in lay.fields:
            if f.id is None:
                f.xml = xml_tag(f.typ)
                f.java = full(f.typ)
                continue
            if f.include:
                f.java = PKG[f.include[0]] + '.databinding.' + camel(f.include[1]) + 'Binding'
                continue
            t = full(f.typ)
            if not compiled(t):
                MISSING.append('%s %s: %s%s' % (lay.name, f.name, t, (' (' + f.note + ')') if f.note else ''))
                f.bound = False
                f.xml = xml_tag(f.fallback or 'View')
            else:
                f.xml = xml_tag(f.typ)
            f.java = t


def attrs_for(f, parent_root, in_constraint):
    w, h = 'wrap_content', 'wrap_content'
    t = f.typ if f.bound else (f.fallback or 'View')
    if f.children or t in ('RecyclerView', 'ViewPager') or 'fill' in f.opts or 'wide' in f.opts:
        w = 'match_parent'
    if 'fill' in f.opts:
        h = '0dp'
    a = ['android:layout_width="%s"' % w, 'android:layout_height="%s"' % h]
    if 'fill' in f.opts:
        a.append('android:layout_weight="1"')
    if t in CONTAINERS and t != 'FrameLayout' and t.endswith('LinearLayout'):
        pass
    for o in f.opts:
        if '=' in o:
            k, v = o.split('=', 1)
            a = [x for x in a if not x.startswith('android:%s=' % k)]
            a.append('android:%s="%s"' % (k, v.replace('_', ' ') if k == 'text' else v))
    if (f.xml == 'LinearLayout') and not any(o.startswith('orientation=') for o in f.opts):
        a.append('android:orientation="vertical"')
    return a


def xml_views(fields, indent, lines, in_constraint):
    for f in fields:
        pad = '    ' * indent
        if f.include:
            lines.append('%s<include' % pad)
            lines.append('%s    android:id="@+id/%s"' % (pad, f.id))
            lines.append('%s    layout="@layout/%s" />' % (pad, f.include[1]))
            continue
        attrs = (['android:id="@+id/%s"' % f.id] if f.id else []) + attrs_for(f, False, in_constraint)
        if f.children:
            lines.append('%s<%s' % (pad, f.xml))
            for a in attrs:
                lines.append('%s    %s' % (pad, a))
            lines[-1] += '>'
            xml_views(f.children, indent + 1, lines, f.xml.endswith('ConstraintLayout'))
            lines.append('%s</%s>' % (pad, f.xml))
        else:
            lines.append('%s<%s' % (pad, f.xml))
            for a in attrs:
                lines.append('%s    %s' % (pad, a))
            lines[-1] += ' />'


def write_xml(lay):
    root = xml_tag(lay.root)
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<%s xmlns:android="http://schemas.android.com/apk/res/android"' % root]
    ra = ['android:layout_width="match_parent"', 'android:layout_height="%s"' % (
        'match_parent' if any('fill' in f.opts for f in lay.fields) or lay.name.startswith(('activity_', 'fragment_'))
        else 'wrap_content')]
    if root == 'LinearLayout' and not any(a.startswith('orientation=') for a in lay.root_attrs):
        ra.append('android:orientation="vertical"')
    for a in lay.root_attrs:
        k, v = a.split('=', 1)
        ra.append('android:%s="%s"' % (k, v))
    ra.append('android:tag="layout/%s_0"' % lay.name)
    for a in ra:
        lines.append('    ' + a)
    if lay.tree:
        lines[-1] += '>'
        lines.append('')
        xml_views(lay.tree, 1, lines, root.endswith('ConstraintLayout'))
        lines.append('')
        lines.append('</%s>' % root)
    else:
        lines[-1] += ' />'
    os.makedirs(RES, exist_ok=True)
    with open(os.path.join(RES, lay.name + '.xml'), 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(lines) + '\n')


def write_binding(lay):
    pkg = PKG[lay.module] + '.databinding'
    bound = sorted([f for f in lay.fields if f.bound], key=lambda f: f.name)
    out = ['package %s;' % pkg, '',
           'import android.view.View;', '',
           'import androidx.annotation.NonNull;']
    if lay.vars:
        out.append('import androidx.annotation.Nullable;')
    out += ['import androidx.databinding.ViewDataBinding;', '']
    out.append('public abstract class %s extends ViewDataBinding {' % lay.cls)
    for f in bound:
        out += ['  @NonNull', '  public final %s %s;' % (f.java, f.name), '']
    for name, typ in lay.vars:
        out += ['  @Nullable', '  protected %s m%s;' % (typ, camel(name)), '']
    params = ''.join(',\n      %s %s' % (f.java, f.name) for f in bound)
    out.append('  protected %s(Object _bindingComponent, View _root, int _localFieldCount%s) {' % (lay.cls, params))
    out.append('    super(_bindingComponent, _root, _localFieldCount);')
    for f in bound:
        out.append('    this.%s = %s;' % (f.name, f.name))
    out.append('  }')
    for name, typ in lay.vars:
        out += ['', '  public abstract void set%s(@Nullable %s %s);' % (camel(name), typ, name), '',
                '  @Nullable', '  public %s get%s() {' % (typ, camel(name)), '    return m%s;' % camel(name), '  }']
    out.append('}')
    d = os.path.join(JAVA, pkg.replace('.', '/'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, lay.cls + '.java'), 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(out) + '\n')


def write_impl(lay):
    pkg = PKG[lay.module] + '.databinding'
    bound = sorted([f for f in lay.fields if f.bound], key=lambda f: f.name)
    # Slots in layout order: 0 is the root, then every bound view and include.
    order = [f for f in lay.fields if f.bound]
    slot = {f.name: i + 1 for i, f in enumerate(order)}
    n = len(order) + 1
    includes = [f for f in order if f.include]
    views = [f for f in order if not f.include]
    impl = lay.cls + 'Impl'
    out = ['package %s;' % pkg, '',
           'import android.view.View;', '',
           'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;',
           'import androidx.databinding.DataBindingComponent;', '']
    if views or includes:
        out += ['import %s.R;' % R_PKG[lay.module], '']
    out.append('public class %s extends %s {' % (impl, lay.cls))
    out.append('')
    if includes:
        out += ['  @Nullable',
                '  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;']
    else:
        out += ['  @Nullable',
                '  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;']
    if views:
        out += ['  @Nullable', '  private static final android.util.SparseIntArray sViewsWithIds;', '  static {']
    else:
        out += ['  @Nullable', '  private static final android.util.SparseIntArray sViewsWithIds = null;']
        if includes:
            out.append('  static {')
    if includes:
        out.append('    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(%d);' % n)
        out.append('    sIncludes.setIncludes(0,')
        out.append('        new String[] {%s},' % ', '.join('"%s"' % f.include[1] for f in includes))
        out.append('        new int[] {%s},' % ', '.join(str(slot[f.name]) for f in includes))
        out.append('        new int[] {%s});' % ', '.join(
            '%s.R.layout.%s' % (R_PKG[f.include[0]], f.include[1]) for f in includes))
    if views:
        out.append('    sViewsWithIds = new android.util.SparseIntArray();')
        for f in views:
            out.append('    sViewsWithIds.put(R.id.%s, %d);' % (f.id, slot[f.name]))
    if views or includes:
        out.append('  }')
    out += ['  // views', '  @NonNull', '  private final %s mboundView0;' % full(lay.root),
            '  // variables', '  // values', '  // listeners', '  // Inverse Binding Event Handlers', '',
            '  public %s(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {' % impl,
            '    this(bindingComponent, root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));' % n,
            '  }',
            '  private %s(DataBindingComponent bindingComponent, View root, Object[] bindings) {' % impl,
            '    super(bindingComponent, root, 0']
    for f in bound:
        out.append('        , (%s) bindings[%d]' % (f.java, slot[f.name]))
    out += ['        );',
            '    this.mboundView0 = (%s) bindings[0];' % full(lay.root),
            '    this.mboundView0.setTag(null);',
            '    setRootTag(root);',
            '    // listeners',
            '    invalidateAll();',
            '  }', '',
            '  @Override', '  public void invalidateAll() {', '    synchronized(this) {',
            '      mDirtyFlags = 0x%xL;' % (1 << len(lay.vars)), '    }', '    requestRebind();', '  }', '',
            '  @Override', '  public boolean hasPendingBindings() {', '    synchronized(this) {',
            '      if (mDirtyFlags != 0) {', '        return true;', '      }', '    }', '    return false;', '  }', '',
            '  @Override', '  public boolean setVariable(int variableId, @Nullable Object variable)  {',
            '    boolean variableSet = true;']
    if lay.vars:
        first = True
        for name, typ in lay.vars:
            out.append('    %sif (%s.BR.%s == variableId) {' % ('' if first else 'else ', PKG[lay.module], name))
            out.append('      set%s((%s) variable);' % (camel(name), typ))
            out.append('    }')
            first = False
        out += ['    else {', '      variableSet = false;', '    }']
    out += ['    return variableSet;', '  }', '']
    for i, (name, typ) in enumerate(lay.vars):
        out += ['  public void set%s(@Nullable %s %s) {' % (camel(name), typ, name),
                '    this.m%s = %s;' % (camel(name), name),
                '    synchronized(this) {', '      mDirtyFlags |= 0x%xL;' % (1 << i), '    }',
                '    requestRebind();', '  }', '']
    out += ['  @Override', '  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {',
            '    switch (localFieldId) {', '    }', '    return false;', '  }', '',
            '  @Override', '  protected void executeBindings() {', '    long dirtyFlags = 0;',
            '    synchronized(this) {', '      dirtyFlags = mDirtyFlags;', '      mDirtyFlags = 0;', '    }']
    if lay.texts:
        for name, typ in lay.vars:
            out.append('    %s %s = m%s;' % (typ, name, camel(name)))
        for i, (name, typ) in enumerate(lay.vars):
            fs = [(fld, e) for fld, e in lay.texts if re.search(r'\b%s\b' % name, e)]
            if not fs:
                continue
            out.append('    if ((dirtyFlags & 0x%xL) != 0) {' % ((1 << i) | (1 << len(lay.vars))))
            for fld, e in fs:
                out.append('      this.%s.setText(%s == null ? null : %s);' % (fld, name, e))
            out.append('    }')
    out += ['  }', '  // Listener Stub Implementations', '  // callback impls', '  // dirty flag',
            '  private  long mDirtyFlags = 0xffffffffffffffffL;', '  /* flag mapping']
    for i, (name, typ) in enumerate(lay.vars):
        out.append('      flag %d (0x%xL): %s' % (i, 1 << i, name))
    out += ['      flag %d (0x%xL): null' % (len(lay.vars), 1 << len(lay.vars)), '  flag mapping end*/',
            '  //end', '}']
    d = os.path.join(JAVA, pkg.replace('.', '/'))
    with open(os.path.join(d, impl + '.java'), 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(out) + '\n')


DEPS = {
    'base': ['androidx.databinding.library.baseAdapters.DataBinderMapperImpl'],
    'hero': ['androidx.databinding.library.baseAdapters.DataBinderMapperImpl', 'com.chad.library.DataBinderMapperImpl',
             'com.sina.lottery.base.DataBinderMapperImpl', 'com.sina.lottery.common.DataBinderMapperImpl'],
}
for m in ('lotto', 'match', 'user'):
    DEPS[m] = DEPS['hero']


def write_mapper(module, lays):
    pkg = PKG[module]
    lays = sorted(lays, key=lambda l: l.name)
    const = {l.name: 'LAYOUT_' + l.name.replace('_', '').upper() for l in lays}
    out = ['package %s;' % pkg, '',
           'import android.util.SparseArray;', 'import android.util.SparseIntArray;', 'import android.view.View;', '',
           'import androidx.databinding.DataBinderMapper;', 'import androidx.databinding.DataBindingComponent;',
           'import androidx.databinding.ViewDataBinding;', '']
    for l in lays:
        out.append('import %s.databinding.%sImpl;' % (pkg, l.cls))
    out += ['', 'import java.util.ArrayList;', 'import java.util.HashMap;', 'import java.util.List;', '',
            'public class DataBinderMapperImpl extends DataBinderMapper {']
    for i, l in enumerate(lays):
        out += ['  private static final int %s = %d;' % (const[l.name], i + 1), '']
    out += ['  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(%d);' % len(lays), '']
    if lays:
        out.append('  static {')
        for l in lays:
            out.append('    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.%s, %s);' % (l.name, const[l.name]))
        out.append('  }')
    out += ['', '  @Override',
            '  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {',
            '    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);',
            '    if(localizedLayoutId > 0) {', '      final Object tag = view.getTag();', '      if(tag == null) {',
            '        throw new RuntimeException("view must have a tag");', '      }']
    if lays:
        out.append('      switch(localizedLayoutId) {')
        for l in lays:
            out += ['        case  %s: {' % const[l.name],
                    '          if ("layout/%s_0".equals(tag)) {' % l.name,
                    '            return new %sImpl(component, view);' % l.cls, '          }',
                    '          throw new IllegalArgumentException("The tag for %s is invalid. Received: " + tag);' % l.name,
                    '        }']
        out.append('      }')
    out += ['    }', '    return null;', '  }', '', '  @Override',
            '  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {',
            '    if(views == null || views.length == 0) {', '      return null;', '    }',
            '    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);', '    if(localizedLayoutId > 0) {',
            '      final Object tag = views[0].getTag();', '      if(tag == null) {',
            '        throw new RuntimeException("view must have a tag");', '      }', '      switch(localizedLayoutId) {',
            '      }', '    }', '    return null;', '  }', '', '  @Override',
            '  public int getLayoutId(String tag) {', '    if (tag == null) {', '      return 0;', '    }',
            '    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);', '    return tmpVal == null ? 0 : tmpVal;', '  }',
            '', '  @Override', '  public String convertBrIdToString(int localId) {',
            '    String tmpVal = InnerBrLookup.sKeys.get(localId);', '    return tmpVal;', '  }', '', '  @Override',
            '  public List<DataBinderMapper> collectDependencies() {',
            '    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(%d);' % len(DEPS[module])]
    for d in DEPS[module]:
        out.append('    result.add(new %s());' % d)
    out += ['    return result;', '  }', '', '  private static class InnerBrLookup {',
            '    static final SparseArray<String> sKeys = new SparseArray<String>(1);', '', '    static {',
            '      sKeys.put(0, "_all");', '    }', '  }', '', '  private static class InnerLayoutIdLookup {',
            '    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(%d);' % len(lays), '',
            '    static {']
    for l in lays:
        out.append('      sKeys.put("layout/%s_0", R.layout.%s);' % (l.name, l.name))
    out += ['    }', '  }', '}']
    with open(os.path.join(JAVA, pkg.replace('.', '/'), 'DataBinderMapperImpl.java'), 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(out) + '\n')


def first_commit(lay):
    """A binding pair that the first commit holds is kept as it is; only its layout is written."""
    path = 'src/main/java/%s/databinding/%s.java' % (PKG[lay.module].replace('.', '/'), lay.cls)
    return subprocess.call(['git', 'cat-file', '-e', 'f2ce771:' + path], stderr=subprocess.DEVNULL) == 0


def main():
    layouts = parse()
    resolve(layouts)
    only = set(sys.argv[1:])
    for lay in layouts:
        if only and lay.name not in only:
            continue
        write_xml(lay)
        if not first_commit(lay):
            write_binding(lay)
            write_impl(lay)
    by_module = {}
    for lay in layouts:
        by_module.setdefault(lay.module, []).append(lay)
    for m in ('base', 'hero', 'lotto', 'match', 'user'):
        write_mapper(m, by_module.get(m, []))
    if MISSING:
        print('Fields left out (class not compiled yet):')
        for m in MISSING:
            print('  ' + m)


if __name__ == '__main__':
    main()
