/*
 * Binds the Clojure namespace compiler.core to a Java class. The methods equals, toString,
 * hashCode, clone and main each read a Var of that namespace on every call and invoke its value as
 * a function. When the Var is unbound or nil, they fall back to Object's behaviour. The static
 * block interns those Vars, then loads the namespace so its definitions can fill them.
 */
package compiler;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class core
{
  private static final Var mainVar;
  private static final Var equalsVar;
  private static final Var toStringVar;
  private static final Var hashCodeVar;
  private static final Var cloneVar;
  
  public boolean equals(Object obj)
  {
    Object fn = equalsVar.isBound() ? equalsVar.get() : null;
    // A non-Boolean result fails the cast, and a nil result fails unboxing.
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, obj)).booleanValue() : super.equals(obj);
  }
  
  public String toString()
  {
    Object fn = toStringVar.isBound() ? toStringVar.get() : null;
    return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
  }
  
  public int hashCode()
  {
    Object fn = hashCodeVar.isBound() ? hashCodeVar.get() : null;
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    Object fn = cloneVar.isBound() ? cloneVar.get() : null;
    return fn != null ? ((IFn)fn).invoke(this) : super.clone();
  }
  
  public static void main(String[] args)
  {
    Object fn = mainVar.isBound() ? mainVar.get() : null;
    // Each argument string becomes a separate argument, so args {"a","b"} calls the function with
    // "a" and "b".
    if (fn != null) {
      ((IFn)fn).applyTo(RT.seq(args));
    } else {
      throw new UnsupportedOperationException("compiler.core/-main not defined");
    }
  }
  
  static
  {
    mainVar = Var.internPrivate("compiler.core", "-main");
    equalsVar = Var.internPrivate("compiler.core", "-equals");
    toStringVar = Var.internPrivate("compiler.core", "-toString");
    hashCodeVar = Var.internPrivate("compiler.core", "-hashCode");
    cloneVar = Var.internPrivate("compiler.core", "-clone");
    try
    {
      Util.loadWithClass("/compiler/core", core.class);
    }
    catch (Throwable e)
    {
      Util.sneakyThrow(e);
    }
  }
}
