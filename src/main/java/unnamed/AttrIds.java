/*
 * Integer resource identifiers for view attributes, kept as named constants so code can refer to
 * each attribute by name rather than by its number.
 */
package unnamed;

public final class AttrIds {
   /**
    * These are static final int primitives, so javac inlines them into callers as compile-time
    * constants, and a changed value only takes effect once every user is recompiled.
    */
   public static final int alpha = 2130968623;
   public static final int drawerLayoutStyle = 2130969066;
   public static final int elevation = 2130969083;
   public static final int font = 2130969178;
   public static final int fontProviderAuthority = 2130969180;
   public static final int fontProviderCerts = 2130969181;
   public static final int fontProviderFetchStrategy = 2130969182;
   public static final int fontProviderFetchTimeout = 2130969183;
   public static final int fontProviderPackage = 2130969184;
   public static final int fontProviderQuery = 2130969185;
   public static final int fontStyle = 2130969187;
   public static final int fontVariationSettings = 2130969188;
   public static final int fontWeight = 2130969189;
   public static final int ttcIndex = 2130970057;
}
