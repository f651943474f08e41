/*
 * Plain pair of a short name and a full name, both public.
 */
package com.weldemex.notchgalaxy.until;

public class ActionSwipe {
    public String Name;
    public String FullName;
    public ActionSwipe(String name,String fullName){
        Name=name;
        FullName=fullName;
    }
}
