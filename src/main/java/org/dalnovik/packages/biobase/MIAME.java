/*
 * Holds thirteen slot values as plain fields of an RObject subtype: seven RChar values, five RList
 * values and one Versions value. The no-argument constructor fills every slot with a fresh empty
 * instance, while the full constructor stores whatever it is given, nulls included. Getters and
 * setters read and write the fields directly, with no copying or checks. toString lists every slot
 * in declaration order, and equals compares two objects of exactly the same class slot by slot,
 * treating null slots specially.
 */
package org.dalnovik.packages.biobase;

import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RList;
import org.dalnovik.packages.rservices.RObject;

public class MIAME  extends RObject {

    /**
     * The first seven slots hold RChar values and the next five hold RList values; none is final,
     * and no setter rejects null.
     */
    private RChar name;

    private RChar lab;

    private RChar contact;

    private RChar title;

    private RChar aabstract;

    private RChar url;

    private RChar pubMedIds;

    private RList samples;

    private RList hybridizations;

    private RList normControls;

    private RList preprocessing;

    private RList other;

    /**
     * Version slot, typed Versions rather than an R vector type; equals and toString treat it like
     * the other slots.
     */
    private Versions r__classVersion__;


    /**
     * Every slot starts non-null, so a default instance prints each slot through its own toString,
     * and equals on two fresh instances always compares through the slots' equals rather than the
     * null branch.
     */
    public MIAME() {

        name = new RChar();
        lab = new RChar();
        contact = new RChar();
        title = new RChar();
        aabstract = new RChar();
        url = new RChar();
        pubMedIds = new RChar();
        samples = new RList();
        hybridizations = new RList();
        normControls = new RList();
        preprocessing = new RList();
        other = new RList();
        r__classVersion__ = new Versions();
    }

    /**
     * Stores the arguments as given, without copies, so the caller and this object share the same
     * slot instances, and a null argument leaves that slot null.
     */
    public MIAME (RChar name, RChar lab, RChar contact, RChar title, RChar aabstract, RChar url, RChar pubMedIds, RList samples, RList hybridizations, RList normControls, RList preprocessing, RList other, Versions r__classVersion__) {

        this.name = name;
        this.lab = lab;
        this.contact = contact;
        this.title = title;
        this.aabstract = aabstract;
        this.url = url;
        this.pubMedIds = pubMedIds;
        this.samples = samples;
        this.hybridizations = hybridizations;
        this.normControls = normControls;
        this.preprocessing = preprocessing;
        this.other = other;
        this.r__classVersion__ = r__classVersion__;
    }

    // Set method for name
    public void setName(RChar name) {
        // Like every setter here, this assigns without copying or validation, so null is accepted
        // and is later handled by the null branches in equals and by String.valueOf in toString.
        this.name = name;
    }

    // Get method for name
    public RChar getName() {
        return name;
    }

    // Set method for lab
    public void setLab(RChar lab) {
        this.lab = lab;
    }

    // Get method for lab
    public RChar getLab() {
        return lab;
    }

    // Set method for contact
    public void setContact(RChar contact) {
        this.contact = contact;
    }

    // Get method for contact
    public RChar getContact() {
        return contact;
    }

    // Set method for title
    public void setTitle(RChar title) {
        this.title = title;
    }

    // Get method for title
    public RChar getTitle() {
        return title;
    }

    // Set method for aabstract
    public void setAabstract(RChar aabstract) {
        this.aabstract = aabstract;
    }

    // Get method for aabstract
    public RChar getAabstract() {
        return aabstract;
    }

    // Set method for url
    public void setUrl(RChar url) {
        this.url = url;
    }

    // Get method for url
    public RChar getUrl() {
        return url;
    }

    // Set method for pubMedIds
    public void setPubMedIds(RChar pubMedIds) {
        this.pubMedIds = pubMedIds;
    }

    // Get method for pubMedIds
    public RChar getPubMedIds() {
        return pubMedIds;
    }

    // Set method for samples
    public void setSamples(RList samples) {
        this.samples = samples;
    }

    // Get method for samples
    public RList getSamples() {
        return samples;
    }

    // Set method for hybridizations
    public void setHybridizations(RList hybridizations) {
        this.hybridizations = hybridizations;
    }

    // Get method for hybridizations
    public RList getHybridizations() {
        return hybridizations;
    }

    // Set method for normControls
    public void setNormControls(RList normControls) {
        this.normControls = normControls;
    }

    // Get method for normControls
    public RList getNormControls() {
        return normControls;
    }

    // Set method for preprocessing
    public void setPreprocessing(RList preprocessing) {
        this.preprocessing = preprocessing;
    }

    // Get method for preprocessing
    public RList getPreprocessing() {
        return preprocessing;
    }

    // Set method for other
    public void setOther(RList other) {
        this.other = other;
    }

    // Get method for other
    public RList getOther() {
        return other;
    }

    // Set method for r__classVersion__
    public void setR__classVersion__(Versions r__classVersion__) {
        this.r__classVersion__ = r__classVersion__;
    }

    // Get method for r__classVersion__
    public Versions getR__classVersion__() {
        return r__classVersion__;
    }

    /**
     * Builds "{name=..., lab=..., ..., r__classVersion__=...}" in declaration order;
     * String.valueOf turns a null slot into the text null instead of throwing.
     */
    public String toString() {

        StringBuffer buf = new StringBuffer("{");

        buf.append("name="+String.valueOf(name));
        buf.append(", ");
        buf.append("lab="+String.valueOf(lab));
        buf.append(", ");
        buf.append("contact="+String.valueOf(contact));
        buf.append(", ");
        buf.append("title="+String.valueOf(title));
        buf.append(", ");
        buf.append("aabstract="+String.valueOf(aabstract));
        buf.append(", ");
        buf.append("url="+String.valueOf(url));
        buf.append(", ");
        buf.append("pubMedIds="+String.valueOf(pubMedIds));
        buf.append(", ");
        buf.append("samples="+String.valueOf(samples));
        buf.append(", ");
        buf.append("hybridizations="+String.valueOf(hybridizations));
        buf.append(", ");
        buf.append("normControls="+String.valueOf(normControls));
        buf.append(", ");
        buf.append("preprocessing="+String.valueOf(preprocessing));
        buf.append(", ");
        buf.append("other="+String.valueOf(other));
        buf.append(", ");
        buf.append("r__classVersion__="+String.valueOf(r__classVersion__));
        buf.append("}");

        return buf.toString();
    }
    public boolean equals(Object object) {

        // Requires the exact same runtime class, so an instance of a subclass is never equal to a
        // plain MIAME even with identical slots, and null gives false.
        boolean flag = object != null && this.getClass().equals(object.getClass());

        if(flag) {
            MIAME miame = ( MIAME) object;
            // The other object is read through its getters but this one through its fields, so a
            // subclass that overrides the getters decides what is compared on its side.
            RChar name = miame.getName();

            // When both slots are non-null, their own equals decides; otherwise they match only if
            // both are null, because == then compares a null against a null or against a non-null.
            if(this.name != null && name != null) {
                // Writing flag && keeps the first mismatch sticky: later slots are still fetched,
                // but their equals is skipped and cannot turn the result back to true.
                flag = flag && this.name.equals(name);
            } else {
                flag = flag && this.name == name ;
            }

            RChar lab = miame.getLab();

            if(this.lab != null && lab != null) {
                flag = flag && this.lab.equals(lab);
            } else {
                flag = flag && this.lab == lab ;
            }

            RChar contact = miame.getContact();

            if(this.contact != null && contact != null) {
                flag = flag && this.contact.equals(contact);
            } else {
                flag = flag && this.contact == contact ;
            }

            RChar title = miame.getTitle();

            if(this.title != null && title != null) {
                flag = flag && this.title.equals(title);
            } else {
                flag = flag && this.title == title ;
            }

            RChar aabstract = miame.getAabstract();

            if(this.aabstract != null && aabstract != null) {
                flag = flag && this.aabstract.equals(aabstract);
            } else {
                flag = flag && this.aabstract == aabstract ;
            }

            RChar url = miame.getUrl();

            if(this.url != null && url != null) {
                flag = flag && this.url.equals(url);
            } else {
                flag = flag && this.url == url ;
            }

            RChar pubMedIds = miame.getPubMedIds();

            if(this.pubMedIds != null && pubMedIds != null) {
                flag = flag && this.pubMedIds.equals(pubMedIds);
            } else {
                flag = flag && this.pubMedIds == pubMedIds ;
            }

            // The RList slots follow the same null-aware rule and rely on RList's own equals for
            // comparing their contents.
            RList samples = miame.getSamples();

            if(this.samples != null && samples != null) {
                flag = flag && this.samples.equals(samples);
            } else {
                flag = flag && this.samples == samples ;
            }

            RList hybridizations = miame.getHybridizations();

            if(this.hybridizations != null && hybridizations != null) {
                flag = flag && this.hybridizations.equals(hybridizations);
            } else {
                flag = flag && this.hybridizations == hybridizations ;
            }

            RList normControls = miame.getNormControls();

            if(this.normControls != null && normControls != null) {
                flag = flag && this.normControls.equals(normControls);
            } else {
                flag = flag && this.normControls == normControls ;
            }

            RList preprocessing = miame.getPreprocessing();

            if(this.preprocessing != null && preprocessing != null) {
                flag = flag && this.preprocessing.equals(preprocessing);
            } else {
                flag = flag && this.preprocessing == preprocessing ;
            }

            RList other = miame.getOther();

            if(this.other != null && other != null) {
                flag = flag && this.other.equals(other);
            } else {
                flag = flag && this.other == other ;
            }

            Versions r__classVersion__ = miame.getR__classVersion__();

            // The version slot follows the same rule as the twelve slots above it.
            if(this.r__classVersion__ != null && r__classVersion__ != null) {
                flag = flag && this.r__classVersion__.equals(r__classVersion__);
            } else {
                flag = flag && this.r__classVersion__ == r__classVersion__ ;
            }
        }

        // True only if the class matched and all thirteen slot comparisons succeeded.
        return flag;
    }
}
