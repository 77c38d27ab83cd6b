// Stand-in for the Baidu OCR SDK's ID-card result (host service, not served): the fields read from the front side.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word name;
    private Word idNumber;
    private Word gender;
    private Word birthday;

    public IDCardResult(String name, String idNumber, String gender, String birthday) {
        this.name = new Word(name);
        this.idNumber = new Word(idNumber);
        this.gender = new Word(gender);
        this.birthday = new Word(birthday);
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getGender() {
        return gender;
    }

    public Word getBirthday() {
        return birthday;
    }
}
