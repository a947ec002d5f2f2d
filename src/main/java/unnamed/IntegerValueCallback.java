package unnamed;

public abstract interface IntegerValueCallback {
   /**
    * Implementations are handed the Callback<Integer> being removed here, and the one being added
    * in onAdded.
    */
   public abstract void onRemoved(Callback<Integer> callback);

   public abstract void onAdded(Callback<Integer> callback);
}
