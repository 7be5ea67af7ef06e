/*
 * Plain question settings holder; Lombok @Data generates its getters, setters, equals, hashCode
 * and toString.
 */
package com.dalretro.lanlinghui.entry.question;

import java.util.List;

import lombok.Data;

@Data
public class QuestionConfigBean {

    private int freeCount;
    private String rewardRule;
    private List<String> rewardMoneys;
    private List<String> rewardTimes;
    private double unAdoptDeductScale;
    private double deleteDeductScale;

}
