package com.uc.application.infoflow.model.bean.channellist;

/**
 * Parameters describing a user role: its name and whether it is chosen.
 */
public class InfoFlowUserRoleParams {
    /** Name of this role */
    private String name;

    /**
     * Whether the role is chosen
     */
    private int chosen;

    public InfoFlowUserRoleParams(String name, int chosen) {
        this.name = name;
        this.chosen = chosen;
    }

    public String getName() {
        return name;
    }

    public int getChosen() {
        return chosen;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof InfoFlowUserRoleParams)) {
            return false;
        }
        InfoFlowUserRoleParams obj = (InfoFlowUserRoleParams) o;
        // Compared before name, so roles with different chosen values never match.
        if (chosen != obj.chosen) {
            return false;
        }

        // A null name equals only another null name.
        if (name == null) {
            return obj.name == null;
        } else {
            return name.equals(obj.name);
        }
    }

    @Override
    public int hashCode() {
        return 31 * chosen + (name != null ? name.hashCode() : 0);
    }

}
