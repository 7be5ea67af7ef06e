/*
 * Holds the help page's two lists, common problems and operation help, whose rows each pair a
 * helpId with a title. The two row types have the same shape but stay distinct, so a list of one
 * cannot be passed where the other is expected.
 */
package com.dalretro.lanlinghui.entry.my;

import java.io.Serializable;
import java.util.List;

public class Help implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CommonProblemListBean> commonProblemList;
    private List<OperationHelpListBean> operationHelpList;

    public List<CommonProblemListBean> getCommonProblemList() {
        return commonProblemList;
    }

    public List<OperationHelpListBean> getOperationHelpList() {
        return operationHelpList;
    }

    public static class CommonProblemListBean implements Serializable {
        /**
         * Kept as a String rather than a number, so ids are compared as text.
         */
        private String helpId;
        private String title;

        public String getHelpId() {
            return helpId;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class OperationHelpListBean implements Serializable {
        private String helpId;
        private String title;

        public String getHelpId() {
            return helpId;
        }

        public String getTitle() {
            return title;
        }
    }
}
