/*
 * Strings used as keys in query maps: dollar-prefixed filter and update operators, sort directions
 * stored as strings, and underscore-prefixed keys for ordering and paging.
 */
package com.zenlabex.constant;

public final class QueryOperators {
    public static final String WHERE = "$where";
    public static final String IN = "$in";
    public static final String INC = "$inc";
    public static final String GTE = "$gte";
    public static final String LTE = "$lte";
    public static final String GT = "$gt";
    public static final String LT = "$lt";
    public static final String AND = "$and";
    public static final String OR = "$or";
    public static final String SET = "$set";
    public static final String REGEX = "$regex";
    /**
     * The directions are strings, so compare them with equals, not as numbers.
     */
    public static final String SORT_DESC = "-1";
    public static final String SORT_ASC = "1";
    public static final String ORDER = "_order";
    public static final String ORDER_BY = "_orderby";
    public static final String LENGTH = "_length";
    public static final String OFFSET = "_offset";
}
