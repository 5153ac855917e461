package com.belsarix.androidx.forms.presentation.util;

import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

public final class FontCache {
   public static final ConcurrentHashMap<String, Typeface> fontCache = new ConcurrentHashMap<>();

   public FontCache() {
   }

   // Returns a cached typeface for the family and style, creating it on first use; null if creation fails
   public static final Typeface get(String familyName, int style) {
      // The key joins family and style. For example, "sans-serif" in bold (style 1) becomes
      // "sans-serif/1".
      String key = new StringBuilder(familyName).append('/').append(style).toString();
      Typeface typeface = fontCache.get(key);
      if (typeface == null) {
         try {
            typeface = Typeface.create(familyName, style);
         } catch (Exception e) {
            // Failures are not cached, so a later call for the same key tries again.
            return null;
         }
         // Two threads that miss at the same moment may both create the typeface, and the later
         // put replaces the earlier one.
         fontCache.put(key, typeface);
      }
      return typeface;
   }
}
