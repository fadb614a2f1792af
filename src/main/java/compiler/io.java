/*
 * Backs the Clojure namespace compiler.io with a Java class whose equals, toString, hashCode,
 * clone and main delegate to functions held in that namespace's Vars. The Vars are looked up fresh
 * on each call, so later redefinitions take effect. Without a bound, non-nil function, the methods
 * use Object's implementations, and main throws instead. Loading the class runs the static block,
 * which interns the Vars and then loads the namespace.
 */
package compiler;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class io
{
  private static final Var mainVar;
  private static final Var equalsVar;
  private static final Var toStringVar;
  private static final Var hashCodeVar;
  private static final Var cloneVar;
  
  public boolean equals(Object obj)
  {
    Object fn = equalsVar.isBound() ? equalsVar.get() : null;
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
    // Object.clone throws CloneNotSupportedException here because the class does not implement
    // Cloneable.
    return fn != null ? ((IFn)fn).invoke(this) : super.clone();
  }
  
  public static void main(String[] args)
  {
    Object fn = mainVar.isBound() ? mainVar.get() : null;
    if (fn != null) {
      ((IFn)fn).applyTo(RT.seq(args));
    } else {
      throw new UnsupportedOperationException("compiler.io/-main not defined");
    }
  }
  
  static
  {
    mainVar = Var.internPrivate("compiler.io", "-main");
    equalsVar = Var.internPrivate("compiler.io", "-equals");
    toStringVar = Var.internPrivate("compiler.io", "-toString");
    hashCodeVar = Var.internPrivate("compiler.io", "-hashCode");
    cloneVar = Var.internPrivate("compiler.io", "-clone");
    try
    {
      Util.loadWithClass("/compiler/io", io.class);
    }
    catch (Throwable e)
    {
      // Rethrows the load failure as is, without declaring it, so class initialization fails.
      Util.sneakyThrow(e);
    }
  }
}
