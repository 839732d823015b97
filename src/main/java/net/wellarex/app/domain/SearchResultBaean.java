/*
 * Serializable nesting, ValueEntity inside and SearchProductVoEntity within it, with no fields or
 * methods at any level.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class SearchResultBaean implements Serializable {

    public static class ValueEntity implements Serializable {

        public static class SearchProductVoEntity implements Serializable {

        }
    }
}
