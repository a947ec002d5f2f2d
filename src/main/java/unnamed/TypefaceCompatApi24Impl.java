/*
 * Builds Typefaces through reflection on the platform FontFamily class. The static block looks up
 * the class, its constructor, addFontWeightStyle and Typeface.createFromFamiliesWithDefault once
 * and stores them in final fields. createFromFontFamily and createFromFontInfo each create an
 * empty family, add every font buffer to it and turn it into a Typeface. Both return null at the
 * first font that cannot be loaded or added, or when a reflective call fails.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.util.Log;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;

public class TypefaceCompatApi24Impl extends TypefaceCompatBaseImpl {

  public static final Class<?> fontFamilyClass;
  public static final Constructor<?> fontFamilyConstructor;
  public static final Method addFontWeightStyleMethod;
  public static final Method createFromFamiliesMethod;

  static {
    Class<?> familyClass = null;
    Constructor<?> familyCtor = null;
    Method addFontMethod = null;
    Method createMethod = null;

    try {
      familyClass = Class.forName("android.graphics.FontFamily");
      familyCtor = familyClass.getConstructor();
      addFontMethod =
          familyClass.getMethod(
              "addFontWeightStyle", new Class[] {ByteBuffer.class, int.class, List.class, int.class, boolean.class});
      createMethod =
          Typeface.class.getMethod("createFromFamiliesWithDefault", Array.newInstance(familyClass, 1).getClass());
    } catch (ClassNotFoundException ex) {
      // When the class is missing, no lookup ran past it, so all four fields stay null.
      Log.e("TypefaceCompatApi24Impl", ex.getClass().getName(), ex);
    } catch (NoSuchMethodException ex) {
      Log.e("TypefaceCompatApi24Impl", ex.getClass().getName(), ex);
      // Any partially resolved reflection targets are discarded
      familyClass = null;
      familyCtor = null;
      addFontMethod = null;
      createMethod = null;
    }

    // After this block the four fields are either all set or all null. The static helpers below
    // dereference them without checking, so isAvailable must be true first.
    fontFamilyClass = familyClass;
    fontFamilyConstructor = familyCtor;
    addFontWeightStyleMethod = addFontMethod;
    createFromFamiliesMethod = createMethod;
  }

  public static Typeface createTypeface(Object fontFamily) {
    try {
      // A one-element FontFamily array matches the array parameter type resolved for
      // createFromFamiliesWithDefault.
      final Object familyArray = Array.newInstance(fontFamilyClass, 1);
      Array.set(familyArray, 0, fontFamily);
      return (Typeface) createFromFamiliesMethod.invoke(null, familyArray);
    } catch (IllegalAccessException e) {
      return null;
    } catch (InvocationTargetException e) {
      return null;
    }
  }

  public static boolean isAvailable() {
    return addFontWeightStyleMethod != null;
  }

  public static Object newFamilyInstance() {
    try {
      // Any reflective failure yields null, which both create methods treat as no typeface.
      return fontFamilyConstructor.newInstance();
    } catch (IllegalAccessException e) {
      return null;
    } catch (InstantiationException e) {
      return null;
    } catch (InvocationTargetException e) {
      return null;
    }
  }

  public static boolean addFontWeightStyle(
      Object fontFamily,
      ByteBuffer font,
      int weight,
      int ttcIndex,
      boolean isItalic) {
    try {
      // The arguments are reordered to fit the resolved signature (ByteBuffer, int, List, int,
      // boolean): buffer, ttcIndex, a null list, weight, italic.
      return (boolean) addFontWeightStyleMethod.invoke(fontFamily, font, ttcIndex, null, weight, isItalic);
    } catch (IllegalAccessException e) {
      return false;
    } catch (InvocationTargetException e) {
      return false;
    }
  }

  @Override
  public Typeface createFromFontFamily(
      Context context,
      FontResourcesParserCompat.FontFamilyFilesResourceEntry family,
      Resources resources,
      int style) {
    final Object fontFamily = newFamilyInstance();
    if (fontFamily == null) {
      return null;
    }

    for (FontResourcesParserCompat.FontFileResourceEntry entry : family.getEntries()) {
      // Each font resource is copied into a direct buffer; a single failed copy or rejected font
      // abandons the whole family.
      final ByteBuffer buffer = TypefaceCompatUtil.copyToDirectBuffer(context, resources, entry.getResourceId());
      if (buffer == null) {
        return null;
      }
      if (!addFontWeightStyle(
          fontFamily,
          buffer,
          entry.getWeight(),
          entry.getTtcIndex(),
          entry.isItalic())) {
        return null;
      }
    }
    return createTypeface(fontFamily);
  }

  @Override
  public Typeface createFromFontInfo(Context context,
      CancellationSignal cancellationSignal, FontsContractCompat.FontInfo[] fonts, int style) {
    final Object fontFamily = newFamilyInstance();
    if (fontFamily == null) {
      return null;
    }

    // Caches mapped buffers by URI, so several FontInfo entries that point at one file, such as
    // different TTC indexes, map it only once.
    final SimpleArrayMap<Uri, ByteBuffer> cache = new SimpleArrayMap<>();
    for (FontsContractCompat.FontInfo font : fonts) {
      final Uri uri = font.getUri();
      ByteBuffer buffer = cache.get(uri);
      if (buffer == null) {
        buffer = TypefaceCompatUtil.mmap(context, cancellationSignal, uri);
        cache.put(uri, buffer);
      }
      if (buffer == null) {
        return null;
      }
      if (!addFontWeightStyle(fontFamily, buffer, font.getWeight(), font.getTtcIndex(),
          font.isItalic())) {
        return null;
      }
    }

    final Typeface typeface = createTypeface(fontFamily);
    if (typeface == null) {
      return null;
    }

    // The family is built without a style; Typeface.create then derives the requested style from
    // it.
    return Typeface.create(typeface, style);
  }
}
