/*
 * Holds one price entry: a name, three amounts (regular, special and a US-dollar figure), a
 * selection flag and a numeric id that starts at 0. Plain setters and getters expose each field.
 * equals, hashCode and toString read all six fields through those getters, so each field takes
 * part in equality and in the hash.
 */
package com.syrenor.mactivepro.mcwear.db.vo;

import lombok.Data;

@Data
public class MemberPriceInfo {

    String name;
    double  price;
    double  priceSpecial;
    /**
     * Amount in US dollars, kept beside price; nothing in this class derives one value from the
     * other.
     */
    double  priceUsa;//美币金额
    boolean    isSelect;
    int    id = 0;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceSpecial(double priceSpecial) {
        this.priceSpecial = priceSpecial;
    }

    public void setPriceUsa(double priceUsa) {
        this.priceUsa = priceUsa;
    }

    /**
     * The field is isSelect but the accessor pair is setSelect/isSelect, so bean-style tools that
     * read accessors see a property named select.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getName() {
        return this.name;
    }

    public double getPrice() {
        return this.price;
    }

    public double getPriceSpecial() {
        return this.priceSpecial;
    }

    public double getPriceUsa() {
        return this.priceUsa;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof MemberPriceInfo)) return false;
        final MemberPriceInfo other = (MemberPriceInfo) object;
        if (!other.canEqual((Object) this)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        // Double.compare is used instead of ==, so two NaN prices count as equal while 0.0 and
        // -0.0 count as different, which matches the doubleToLongBits-based hash below.
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
        if (Double.compare(this.getPriceSpecial(), other.getPriceSpecial()) != 0) return false;
        if (Double.compare(this.getPriceUsa(), other.getPriceUsa()) != 0) return false;
        if (this.isSelect() != other.isSelect()) return false;
        if (this.getId() != other.getId()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MemberPriceInfo;
    }

    @Override
    public int hashCode() {
        // Folds each field into result by multiplying by 59 and adding. A null name adds 43, and
        // each double becomes an int by XORing the high and low 32 bits of its bit pattern. For
        // example, a null name gives 1*59+43=102 before the price is added.
        final int PRIME = 59;
        int result = 1;
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final long $price = Double.doubleToLongBits(this.getPrice());
        result = result * PRIME + (int) ($price ^ ($price >>> 32));
        final long $priceSpecial = Double.doubleToLongBits(this.getPriceSpecial());
        result = result * PRIME + (int) ($priceSpecial ^ ($priceSpecial >>> 32));
        final long $priceUsa = Double.doubleToLongBits(this.getPriceUsa());
        result = result * PRIME + (int) ($priceUsa ^ ($priceUsa >>> 32));
        result = result * PRIME + (this.isSelect() ? 79 : 97);
        result = result * PRIME + this.getId();
        return result;
    }

    @Override
    public String toString() {
        return "MemberPriceInfo(name=" + this.getName() + ", price=" + this.getPrice() + ", priceSpecial=" + this.getPriceSpecial() + ", priceUsa=" + this.getPriceUsa() + ", isSelect=" + this.isSelect() + ", id=" + this.getId() + ")";
    }
}
