/*
 * Holds the list of Term entries, each an id and a name; getTerm returns the same list object that
 * setTerm stored, and the field stays null until something sets it.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

import java.util.List;

/**
 * The terms a report can be made for (ReportApi.getTerms).
 */
public class ReportTermsBean {
    private List<Term> term;

    public List<Term> getTerm() {
        return term;
    }

    public void setTerm(List<Term> term) {
        this.term = term;
    }

    /**
     * A nested type of its own, so it is not interchangeable with ReportTypesBean.Term even though
     * both carry the same two fields.
     */
    public static class Term {
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
