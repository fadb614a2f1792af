/*
 * Exposes the Clojure namespace compiler.parser as a Java class. Its equals, toString, hashCode,
 * clone and main forward to the functions in the -equals, -toString, -hashCode, -clone and -main
 * Vars when those are bound and non-nil, and otherwise use Object's versions. The static block
 * interns the Vars before loading the namespace, since every method reads these final fields.
 */
package compiler;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class parser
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
    // The result may be any Number, and intValue truncates a long such as 4294967297 to 1.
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
    if (fn != null) {
      ((IFn)fn).applyTo(RT.seq(args));
    } else {
      // Reached when -main is unbound or bound to nil.
      throw new UnsupportedOperationException("compiler.parser/-main not defined");
    }
  }
  
  static
  {
    mainVar = Var.internPrivate("compiler.parser", "-main");
    equalsVar = Var.internPrivate("compiler.parser", "-equals");
    toStringVar = Var.internPrivate("compiler.parser", "-toString");
    hashCodeVar = Var.internPrivate("compiler.parser", "-hashCode");
    cloneVar = Var.internPrivate("compiler.parser", "-clone");
    try
    {
      Util.loadWithClass("/compiler/parser", parser.class);
    }
    catch (Throwable e)
    {
      Util.sneakyThrow(e);
    }
  }
}
