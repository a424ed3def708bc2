// Stand-in for the EaseMob chat SDK (com.easemob.util): splits text into tokens with their pinyin (ICU's Han-Latin).
package com.easemob.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

public class HanziToPinyin {
    static HanziToPinyin instance;
    final Transliterator latin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null)
            instance = new HanziToPinyin();
        return instance;
    }

    public ArrayList<Token> get(String text) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        // One token per code point here; Android's HanziToPinyin instead joins each run of Latin
        // letters into a single token.
        for (int i = 0; i < text.length(); ) {
            String source = new String(Character.toChars(text.codePointAt(i)));
            i += source.length();
            Token token = new Token();
            token.target = latin.transliterate(source).trim();
            tokens.add(token);
        }
        return tokens;
    }

    public static class Token {
        public String target;
    }
}
