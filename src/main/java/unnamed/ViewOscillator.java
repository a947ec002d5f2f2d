/*
 * Each nested subclass reads the current wave value from KeyCycleOscillator with get(time) and
 * writes it to one View property. The static create method maps an attribute name to the matching
 * subclass. Callers therefore need only the name and a View; the property each subclass drives is
 * fixed by its applyValue. Two kinds break the simple pattern. CustomOscillator needs its
 * attribute set through setCustom first. PathRotateOscillator does its work through
 * setRotationAlongPath rather than applyValue.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCycleOscillator;
import androidx.constraintlayout.motion.utils.CustomSupport;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ViewOscillator extends KeyCycleOscillator {
   // Picks the oscillator for an attribute name; unknown names yield null.
   public static ViewOscillator create(String name) {
      // The prefix is checked before the switch, so any name that starts with CUSTOM, whatever
      // follows, gets a CustomOscillator. A null name throws NullPointerException here.
      if (name.startsWith("CUSTOM")) {
         return new ViewOscillator.CustomOscillator();
      }
      switch(name) {
      case "rotationX":
         return new ViewOscillator.RotationXOscillator();
      case "rotationY":
         return new ViewOscillator.RotationYOscillator();
      case "translationX":
         return new ViewOscillator.TranslationXOscillator();
      case "translationY":
         return new ViewOscillator.TranslationYOscillator();
      case "translationZ":
         return new ViewOscillator.TranslationZOscillator();
      case "progress":
         return new ViewOscillator.ProgressOscillator();
      case "scaleX":
         return new ViewOscillator.ScaleXOscillator();
      case "scaleY":
         return new ViewOscillator.ScaleYOscillator();
      case "waveVariesBy":
         return new ViewOscillator.AlphaOscillator();
      case "rotation":
         return new ViewOscillator.RotationOscillator();
      case "elevation":
         return new ViewOscillator.ElevationOscillator();
      case "transitionPathRotate":
         return new ViewOscillator.PathRotateOscillator();
      case "alpha":
         return new ViewOscillator.AlphaOscillator();
      case "waveOffset":
         return new ViewOscillator.AlphaOscillator();
      default:
         return null;
      }
   }

   /**
    * Implementations pass time straight to get and apply the result to the view.
    */
   public abstract void applyValue(View view, float time);

   public static class AlphaOscillator extends ViewOscillator {
      @Override
      public void applyValue(View view, float time) {
         view.setAlpha(this.get(time));
      }
   }

   /**
    * attribute must be supplied through setCustom before the first applyValue, or null is passed on.
    * A non-ConstraintAttribute argument to setCustom throws ClassCastException.
    */
   public static class CustomOscillator extends ViewOscillator {
      public ConstraintAttribute attribute;
      /**
       * This single-element array is reused on every frame because setInterpolatedValue takes its
       * values as a float array, so no array is allocated per call.
       */
      public float[] values = new float[1];

      @Override
      public void applyValue(View view, float time) {
         this.values[0] = this.get(time);
         CustomSupport.setInterpolatedValue(this.attribute, view, this.values);
      }

      @Override
      public void setCustom(Object data) {
         this.attribute = (ConstraintAttribute)data;
      }
   }

   public static class ElevationOscillator extends ViewOscillator {
      @Override
      public void applyValue(View view, float time) {
         view.setElevation(this.get(time));
      }
   }

   public static class PathRotateOscillator extends ViewOscillator {
      /**
       * It leaves the view untouched; rotation for this attribute is applied only when
       * setRotationAlongPath is called.
       */
      @Override
      public void applyValue(View view, float time) {
      }

      /**
       * Adds the path's tangent angle to the wave value. For example, dx 1 and dy 1 give atan2 of
       * π/4, which is 45 degrees; with get returning 10, the rotation becomes 55.
       */
      public void setRotationAlongPath(View view, float time, double dx, double dy) {
         view.setRotation(this.get(time) + (float)Math.toDegrees(Math.atan2(dy, dx)));
      }
   }

   public static class ProgressOscillator extends ViewOscillator {
      /**
       * Once set, every later call on a non-MotionLayout view returns at once, so the failed
       * lookup is not repeated every frame.
       */
      public boolean reflectionFailed = false;

      @Override
      public void applyValue(View view, float time) {
         // A MotionLayout is driven directly; any other view is reached through reflection.
         if (view instanceof MotionLayout) {
            ((MotionLayout)view).setProgress(this.get(time));
         } else {
            if (this.reflectionFailed) {
               return;
            }

            Method method;
            try {
               // Float.TYPE matches only a public setProgress taking a primitive float. When the
               // method is found it is not cached, so it is looked up again on each call.
               method = view.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException e) {
               this.reflectionFailed = true;
               method = null;
            }

            if (method != null) {
               try {
                  // The float result is boxed to Float for invoke.
                  method.invoke(view, this.get(time));
                  return;
               } catch (IllegalAccessException e) {
                  Log.e("ViewOscillator", "unable to setProgress", e);
                  return;
               } catch (InvocationTargetException e) {
                  Log.e("ViewOscillator", "unable to setProgress", e);
                  return;
               }
            }
         }
      }
   }

   public static class RotationOscillator extends ViewOscillator {
      @Override
      public void applyValue(View view, float time) {
         view.setRotation(this.get(time));
      }
   }

   public static class RotationXOscillator extends ViewOscillator {
      @Override
      public void applyValue(View view, float time) {
         view.setRotationX(this.get(time));
      }
   }

   public static class RotationYOscillator extends ViewOscillator {
      @Override
      public void applyValue(View view, float time) {
         view.setRotationY(this.get(time));
      }
   }

   public static class ScaleXOscillator extends ViewOscillator {
      @Override
      public void applyValue(View view, float time) {
         view.setScaleX(this.get(time));
      }
   }

   public static class ScaleYOscillator extends ViewOscillator {
      @Override
      public void applyValue(View view, float time) {
         view.setScaleY(this.get(time));
      }
   }

   public static class TranslationXOscillator extends ViewOscillator {
      @Override
      public void applyValue(View view, float time) {
         view.setTranslationX(this.get(time));
      }
   }

   public static class TranslationYOscillator extends ViewOscillator {
      @Override
      public void applyValue(View view, float time) {
         view.setTranslationY(this.get(time));
      }
   }

   public static class TranslationZOscillator extends ViewOscillator {
      @Override
      public void applyValue(View view, float time) {
         view.setTranslationZ(this.get(time));
      }
   }
}
