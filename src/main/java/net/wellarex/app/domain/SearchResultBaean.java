package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class SearchResultBaean implements Serializable {

    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity implements Serializable {

        private List<SearchProductVoEntity> searchProductVo;

        public List<SearchProductVoEntity> getSearchProductVo() {
            return searchProductVo;
        }

        public void setSearchProductVo(List<SearchProductVoEntity> searchProductVo) {
            this.searchProductVo = searchProductVo;
        }

        public static class SearchProductVoEntity implements Serializable {

        }
    }
}
