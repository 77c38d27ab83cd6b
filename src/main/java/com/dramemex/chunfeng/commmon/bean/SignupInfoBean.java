/*
 * Wraps the training sign-up reply: the fields shared through BaseBean plus one TrainingApplyBean
 * that describes the application, its course and level, and the teacher. The nested bean is
 * Serializable, so it can travel whole in an Intent or Bundle.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.io.Serializable;

/**
 * 集训报名信息：apply_status 1 待审核 2 已审核，apply_type_id 1 考级 2 前发班
 */
public class SignupInfoBean extends BaseBean {
    private TrainingApplyBean trainingApply;

    public TrainingApplyBean getTrainingApply() {
        return trainingApply;
    }

    public static class TrainingApplyBean implements Serializable {
        /**
         * The status and type codes are strings, so compare them with "1".equals(...) rather than
         * ==. A missing or unknown code matches neither documented value.
         */
        private String apply_status;
        /**
         * The human-readable apply_type sits beside apply_type_id; the id holds the coded value
         * that the class comment documents.
         */
        private String apply_type;
        private String apply_type_id;
        private String course_id;
        private String course_level;
        private String course_name;
        private String level;
        private String teacher_name;
        private String teacher_phone;
        private String teaching_method;

        public String getApply_status() {
            return apply_status;
        }

        public String getApply_type() {
            return apply_type;
        }

        public String getApply_type_id() {
            return apply_type_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_level() {
            return course_level;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getLevel() {
            return level;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_phone() {
            return teacher_phone;
        }

        public String getTeaching_method() {
            return teaching_method;
        }
    }
}
