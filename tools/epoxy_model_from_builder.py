#!/usr/bin/env python3
# Writes the missing generated model of a first-commit Epoxy *Builder (the `_`-style class the builder's
# listeners name), in the form of the generated models that exist: a programmatic view built in code
# (MATCH_PARENT x WRAP_CONTENT), one field per property setter pushed to the view's set<Property>(..),
# view.afterPropsSet() after binding, listeners, ids, equals/hashCode.
# usage: epoxy_model_from_builder.py Builder.java
import re, sys, os
p = sys.argv[1]
s = open(p).read()
pkg = re.search(r'package ([\w.]+);', s).group(1)
bname = re.search(r'(?m)^(?:public\s+)?(?:abstract\s+)?interface\s+(\w+)', s).group(1)
lm = re.search(r'OnModel\w+Listener<\s*(\w+)\s*,\s*(\w+)\s*>', s)
mcls, view = lm.group(1), lm.group(2)
imports = sorted(set(l for l in s.split('\n') if l.startswith('import ')) | {
    'import android.view.ViewGroup;', 'import com.airbnb.epoxy.EpoxyModel;', 'import com.airbnb.epoxy.EpoxyViewHolder;',
    'import com.airbnb.epoxy.GeneratedModel;', 'import com.airbnb.epoxy.OnModelBoundListener;',
    'import com.airbnb.epoxy.OnModelUnboundListener;', 'import com.airbnb.epoxy.OnModelVisibilityChangedListener;',
    'import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;'})
flat = re.sub(r'\s+', ' ', re.sub(r'/\*\*.*?\*/', '', s, flags=re.S))
decls = re.findall(r'%s\s+(\w+)\s*\(([^;]*?)\)\s*;' % bname, flat)

def split_params(ps):
    out, depth, cur = [], 0, ''
    for c in ps:
        if c == '<': depth += 1
        elif c == '>': depth -= 1
        if c == ',' and depth == 0: out.append(cur); cur = ''
        else: cur += c
    if cur.strip(): out.append(cur)
    res = []
    for a in out:
        a = a.strip()
        ann = ' '.join(re.findall(r'@[\w.]+(?:\([^)]*\))?', a))
        bare = re.sub(r'@[\w.]+(?:\([^)]*\))?', '', a).strip()
        typ, name = bare.rsplit(None, 1)
        res.append((ann, typ.strip(), name))
    return res

L = {'OnModelBoundListener': 'boundListener', 'OnModelUnboundListener': 'unboundListener',
     'OnModelVisibilityStateChangedListener': 'visibilityStateListener',
     'OnModelVisibilityChangedListener': 'visibilityListener'}
props = []   # (field, type, setter, notnull)
methods = []
click_prop = None
for name, ps in decls:
    params = split_params(ps)
    types = [re.sub(r'<.*>', '', t).replace('java.lang.', '').replace('...', '[]').split('.')[-1].replace('[]', '...') for _, t, _ in params]
    sig = ', '.join('%s%s %s' % (a + ' ' if a else '', t, n) for a, t, n in params)
    args = ', '.join(n for _, _, n in params)
    head = '    @Override\n    public %s %s(%s) {\n' % (mcls, name, sig)
    if types in (['Number...'], ['CharSequence'], ['CharSequence', 'CharSequence...'], ['CharSequence', 'long'], ['long'], ['long', 'long']):
        methods.append(head + '        super.id(%s);\n        return this;\n    }\n' % args)
    elif len(types) == 1 and types[0] in L:
        f = L[types[0]]
        methods.append(head + '        onMutation();\n        this.%s = %s;\n        return this;\n    }\n' % (f, args))
    elif types == ['SpanSizeOverrideCallback']:
        methods.append(head + '        super.spanSizeOverride(%s);\n        return this;\n    }\n' % args)
    elif len(types) == 1 and types[0] == 'int' and '@LayoutRes' in params[0][0] and 'layout' in name.lower():
        methods.append(head + '        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");\n    }\n')
    elif len(types) == 1 and types[0] == 'OnModelClickListener':
        methods.append(('CLICK', head, args))
    else:
        ann, typ, n = params[0]
        field = name[3].lower() + name[4:] if re.match(r'set[A-Z]', name) else name
        notnull = 'NotNull' in ann
        props.append((field, typ, name, notnull))
        if typ.split('.')[-1] == 'OnClickListener': click_prop = field
        body = ''
        if notnull and typ not in ('int', 'long', 'boolean', 'float', 'double'):
            body += '        if (%s == null) {\n            throw new IllegalArgumentException("%s cannot be null");\n        }\n' % (n, field)
        body += '        onMutation();\n        this.%s = %s;\n        return this;\n    }\n' % (field, n)
        methods.append(head + body)
        methods.append('    public %s %s() {\n        return %s;\n    }\n' % (typ, 'is' + field[0].upper() + field[1:] if typ == 'boolean' else 'get' + field[0].upper() + field[1:], field))
out_methods = []
for m in methods:
    if isinstance(m, tuple):
        _, head, args = m
        if click_prop:
            out_methods.append(head + '        onMutation();\n        this.%s = %s == null ? null : new WrappedEpoxyModelClickListener<>(%s);\n        return this;\n    }\n' % (click_prop, args, args))
            imports.append('import com.airbnb.epoxy.WrappedEpoxyModelClickListener;')
        else:
            raise SystemExit('no click property for ' + head)
    else:
        out_methods.append(m)
PRIM = {'int': '0', 'long': '0L', 'boolean': 'false', 'float': '0f', 'double': '0.0'}
def default(t):
    if t in PRIM: return PRIM[t]
    if t.startswith('ArrayList'): return 'new ArrayList<>()'
    return 'null'
def setter(f): return 'set' + f[0].upper() + f[1:]
fields = ''.join('    private %s %s = %s;\n' % (t, f, default(t)) for f, t, _, _ in props)
bind_all = ''.join('        view.%s(%s);\n' % (setter(f), f) for f, _, _, _ in props)
def differs(f, t):
    if t in PRIM: return '%s != that.%s' % (f, f)
    if t.split('.')[-1] in ('OnClickListener',) or 'Function' in t or 'Listener' in t:
        return '(%s == null) != (that.%s == null)' % (f, f)
    return '(%s != null ? !%s.equals(that.%s) : that.%s != null)' % (f, f, f, f)
bind_diff = ''.join('        if (%s) {\n            view.%s(%s);\n        }\n' % (differs(f, t), setter(f), f) for f, t, _, _ in props)
eq = ''.join('        if (%s) {\n            return false;\n        }\n' % differs(f, t) for f, t, _, _ in props)
def hashpart(f, t):
    if t == 'boolean': return '(%s ? 1 : 0)' % f
    if t in ('int',): return f
    if t == 'long': return '(int) (%s ^ (%s >>> 32))' % (f, f)
    if t in ('float',): return 'Float.floatToIntBits(%s)' % f
    if t == 'double': return 'Double.hashCode(%s)' % f
    if t.split('.')[-1] in ('OnClickListener',) or 'Function' in t or 'Listener' in t: return '(%s != null ? 1 : 0)' % f
    return '(%s != null ? %s.hashCode() : 0)' % (f, f)
hc = ''.join('        result = 31 * result + %s;\n' % hashpart(f, t) for f, t, _, _ in props)
reset = ''.join('        %s = %s;\n' % (f, default(t)) for f, t, _, _ in props)
tostr = ' + ", " + '.join('"%s=" + %s' % (f, f) for f, _, _, _ in props) or '""'
text = '''package %(pkg)s;

%(imports)s

/**
 * Generated-form Epoxy model of {@link %(view)s}, built in code (not inflated), written for its builder
 * {@link %(bname)s}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class %(mcls)s extends EpoxyModel<%(view)s> implements GeneratedModel<%(view)s>, %(bname)s {
    private OnModelBoundListener<%(mcls)s, %(view)s> boundListener;
    private OnModelUnboundListener<%(mcls)s, %(view)s> unboundListener;
    private OnModelVisibilityStateChangedListener<%(mcls)s, %(view)s> visibilityStateListener;
    private OnModelVisibilityChangedListener<%(mcls)s, %(view)s> visibilityListener;
%(fields)s
    @Override
    public void bind(%(view)s view) {
        super.bind(view);
%(bind_all)s    }

    @Override
    public void bind(%(view)s view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof %(mcls)s)) {
            bind(view);
            return;
        }
        %(mcls)s that = (%(mcls)s) previousModel;
        super.bind(view);
%(bind_diff)s    }

    @Override
    public %(view)s buildView(ViewGroup parent) {
        %(view)s view = new %(view)s(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, %(view)s view, int position) {
    }

    @Override
    public void handlePostBind(%(view)s view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(%(view)s view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, %(view)s view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, %(view)s view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

%(methods)s
    @Override
    public %(mcls)s reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
%(reset)s        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof %(mcls)s) || !super.equals(o)) {
            return false;
        }
        %(mcls)s that = (%(mcls)s) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
%(eq)s        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
%(hc)s        return result;
    }

    @Override
    public String toString() {
        return "%(mcls)s{" + %(tostr)s + "}" + super.toString();
    }
}
''' % dict(pkg=pkg, imports='\n'.join(sorted(set(imports))), view=view, bname=bname, mcls=mcls, fields=fields, bind_all=bind_all,
           bind_diff=bind_diff, methods='\n'.join(out_methods), reset=reset, eq=eq, hc=hc, tostr=tostr)
open(os.path.join(os.path.dirname(p), mcls + '.java'), 'w').write(text)
print(mcls, view, [(f, t) for f, t, _, _ in props])
