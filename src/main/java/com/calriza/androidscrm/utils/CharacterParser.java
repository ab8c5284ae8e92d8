package com.calriza.androidscrm.utils;

/**
 * Spells a name in pinyin for the search filters of the contact screens.
 */
public class CharacterParser {

    private static final CharacterParser sInstance = new CharacterParser();

    public static CharacterParser getInstance() {
        return sInstance;
    }

    /**
     * The whole name in lower-case pinyin, e.g. "张三" gives "zhangsan".
     */
    public String getSelling(String chs) {
        return PinyinUtils.getPingYin(chs);
    }
}
