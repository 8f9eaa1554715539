/*
 * Null-safe emptiness checks for lists: a null list counts as empty, and isNotEmpty is the
 * negation of isEmpty.
 */
package com.pridelix.broadband.util;

import java.util.List;

/**
 * list集合的实用工具
 */
public class ListUtil {
    /**
     * 判断集合是否为空
     * @return 如果为空返回true,否则返回false
     */
    public static boolean isEmpty(List list){
        return list == null || list.size() == 0;
    }
    /**
     * 判断集合是否不为空
     * @return 如果不为空则返回true,否则返回false
     */
    public static boolean isNotEmpty(List list){
        return !isEmpty(list);
    }
}
