/*
 * A plain holder for one registration's seven text fields and three flags, read only through
 * getters; with no setters, the fields get values only from code in this package or by reflection.
 */
package elrizo.in.cidat.cidat;

/**
 * One registration under "registration". The database fills the fields by their names through the
 * no-arg constructor.
 */
public class UserDetails {
    String name,lname,city,mob,btype,email,iname;
    /**
     * A flag missing from a registration stays false.
     */
    boolean inv,inc,aui;
    public UserDetails(){
    }
    public String getName() {
        return name;
    }
    public String getLname() {
        return lname;
    }
    public String getCity() {
        return city;
    }
    public String getMob() {
        return mob;
    }
    public String getBtype() {
        return btype;
    }
    public String getEmail() {
        return email;
    }
    public String getIname() {
        return iname;
    }
    public boolean isInv() {
        return inv;
    }
    public boolean isInc() {
        return inc;
    }
    public boolean isAui() {
        return aui;
    }
}
