/*
 * Holds the option lists for an enrollment form, each a list of small beans that carry a display
 * name. Every nested type is Serializable, so the object can be serialized into an Intent.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 集训报名可选项：课程、级别（含费用）、授课地点、报名类型、授课方式
 */
public class BindPhoneBean extends BaseBean implements Serializable {
    /**
     * BaseBean itself is not Serializable, so its status fields are not restored when this object
     * is deserialized.
     */
    private List<CourseBean> course;
    /**
     * Level entries are the only ones that carry a fee besides the name.
     */
    private List<LevelBean> level;
    private List<TeachingAddressBean> teaching_address;
    private List<ApplyTypeBean> apply_type;
    private List<TeachingMethodBean> teaching_method;

    public List<CourseBean> getCourse() {
        return course;
    }

    public List<LevelBean> getLevel() {
        return level;
    }

    public List<TeachingAddressBean> getTeaching_address() {
        return teaching_address;
    }

    public List<ApplyTypeBean> getApply_type() {
        return apply_type;
    }

    public List<TeachingMethodBean> getTeaching_method() {
        return teaching_method;
    }

    public static class CourseBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class LevelBean implements Serializable {
        private String name;
        /**
         * The fee is kept as a string; parse it before doing arithmetic.
         */
        private String money;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }
    }

    public static class TeachingAddressBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ApplyTypeBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class TeachingMethodBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
