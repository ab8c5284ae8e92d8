package com.calriza.androidscrm.utils;

import static org.junit.Assert.assertEquals;

import com.calriza.androidscrm.bean.PhoneDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinyinOrderTest {

    /** Index letters as PhoneRecordActivity.filledData gives them. */
    private static List<PhoneDto> contacts(String... names) {
        List<PhoneDto> list = new ArrayList<>();
        for (String name : names) {
            PhoneDto dto = new PhoneDto();
            dto.setName(name);
            String first = PinyinUtils.getPingYin(name).substring(0, 1).toUpperCase();
            dto.setLetters(first.matches("[A-Z]") ? first : "#");
            list.add(dto);
        }
        return list;
    }

    private static List<String> names(List<PhoneDto> list) {
        List<String> names = new ArrayList<>();
        for (PhoneDto dto : list) {
            names.add(dto.getName() + ":" + dto.getLetters());
        }
        return names;
    }

    @Test
    public void chineseNamesSortUnderTheirPinyinLetter() {
        List<PhoneDto> list = contacts("张三", "110", "李四", "Bob", "阿杰", "王五");

        Collections.sort(list, new PhoneComparator());
        assertEquals(Arrays.asList("阿杰:A", "Bob:B", "李四:L", "王五:W", "张三:Z", "110:#"), names(list));

        Collections.reverse(list);
        Collections.sort(list, new PinyinComparator());
        assertEquals(Arrays.asList("阿杰:A", "Bob:B", "李四:L", "王五:W", "张三:Z", "110:#"), names(list));
    }

    @Test
    public void searchMatchesTheStartOfTheSpelling() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("zhangsan", parser.getSelling("张三"));
        assertEquals("lvbu", parser.getSelling("吕布"));
        assertEquals("Bob li", parser.getSelling("Bob 李"));
        List<String> found = new ArrayList<>();
        for (PhoneDto dto : contacts("张三", "赵六", "李四")) {
            if (parser.getSelling(dto.getName()).startsWith("zhang")) {
                found.add(dto.getName());
            }
        }
        assertEquals(Arrays.asList("张三"), found);
    }
}
