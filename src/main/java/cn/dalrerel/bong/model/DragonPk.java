/*
 * Holds a payload of integer counters plus two Bean records, one under self and one under foe. The
 * fields carry @Expose but no @SerializedName, so by default Gson uses the Java field names as
 * JSON keys. Renaming a field therefore changes the key it reads and breaks parsing. Every
 * accessor just stores or returns a value.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;

public class DragonPk {

    @Expose
    private int type;
    @Expose
    private int level;
    @Expose
    private int expAdd;
    @Expose
    private int atkAdd;
    @Expose
    private int defAdd;
    @Expose
    private int lukAdd;
    /**
     * Ints default to 0, so any key missing from the payload reads as 0 rather than causing a
     * failure.
     */
    @Expose
    private int hpRemain;
    @Expose
    private Bean self;
    @Expose
    private Bean foe;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExpAdd() {
        return expAdd;
    }

    public void setExpAdd(int expAdd) {
        this.expAdd = expAdd;
    }

    public int getAtkAdd() {
        return atkAdd;
    }

    public void setAtkAdd(int atkAdd) {
        this.atkAdd = atkAdd;
    }

    public int getDefAdd() {
        return defAdd;
    }

    public void setDefAdd(int defAdd) {
        this.defAdd = defAdd;
    }

    public int getLukAdd() {
        return lukAdd;
    }

    public void setLukAdd(int lukAdd) {
        this.lukAdd = lukAdd;
    }

    public int getHpRemain() {
        return hpRemain;
    }

    public void setHpRemain(int hpRemain) {
        this.hpRemain = hpRemain;
    }

    public Bean getSelf() {
        return self;
    }

    public void setSelf(Bean self) {
        this.self = self;
    }

    public Bean getFoe() {
        return foe;
    }

    public void setFoe(Bean foe) {
        this.foe = foe;
    }

    /**
     * One side's record, used for both self and foe, so the two share the same four keys: name,
     * dam, cri and eva. As in the outer class, the keys come from the field names.
     */
    public static class Bean {
        @Expose
        private String name;
        @Expose
        private int dam;
        @Expose
        private int cri;
        @Expose
        private int eva;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDam() {
            return dam;
        }

        public void setDam(int dam) {
            this.dam = dam;
        }

        public int getCri() {
            return cri;
        }

        public void setCri(int cri) {
            this.cri = cri;
        }

        public int getEva() {
            return eva;
        }

        public void setEva(int eva) {
            this.eva = eva;
        }
    }
}
