package shared.messaging;

import java.io.Serializable;
import java.util.List;

public class WorkFlowApprovalToken extends BaseToken implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String orgId;
    private String objId;
    private String usrId;

    /**
     * Default constructor (private).
     */
    private WorkFlowApprovalToken() {
    }

    /**
     * Create a new instance.
     * Wraps input parameters in an approval token then encrypts it, encodes it as an approval token
     * string.
     *
     * @param orgId organization Id (15 char sf id)
     * @param usrId target user id (15 char sf id)
     * @param objId Id of the object over which approval will be granted (15 char sf id)
     * @param key encryption key.
     */
    public WorkFlowApprovalToken(String orgId, String usrId, String objId, String key) throws TokenException {
        // The key is handed to the base class before the fields are set, and validation runs only
        // after all three are assigned.
        super(key);
        this.objId = objId;
        this.orgId = orgId;
        this.usrId = usrId;
        validate(orgId, usrId, objId);
    }

    /**
     * Create a new instance from the encrypted string form of an approval token.
     *
     * @param cipherText encrypted token string
     * @param keys list of decryption keys.
     */
    public WorkFlowApprovalToken(String cipherText, List<String> keys) throws TokenException {
        super(cipherText, keys);
    }

    public String getUsrId() {
        return this.usrId;
    }

    public String getObjId() {
        return this.objId;
    }

    public String getOrgId() {
        return this.orgId;
    }

    /* (non-Javadoc)
     * @see shared.messaging.BaseToken#getType()
     */
    @Override
    protected final String getType() {
        // This type code must differ from the one in WorkflowApprovalToken2 ("2"), which has a
        // different data layout.
        return "A";
    }

    /* (non-Javadoc)
     * @see shared.messaging.BaseToken#makeString()
     */
    @Override
    protected final String makeString() {
        // The three ids are joined with no separator, so parseString relies on each being exactly
        // 15 characters, 45 in all.
        return orgId + usrId + objId;
    }

    /* (non-Javadoc)
     * @see shared.messaging.BaseToken#parseString(java.lang.String)
     */
    @Override
    protected final void parseString(String data) throws TokenException {
        // Any length other than 45 is rejected before slicing, so substring can never go out of
        // range.
        if (data == null || data.length() != 45) {
            throw new TokenException("Invalid token data");
        }
        orgId = data.substring(0, 15);
        usrId = data.substring(15, 30);
        objId = data.substring(30, 45);
        // Parsed ids go through the same prefix checks as the ids passed to the constructor.
        validate(orgId, usrId, objId);
    }

    /**
     * Validate specified ids.  Throws exception of any ids are invalid.
     * @param orgId organization SF Id
     * @param usrId target user SF Id
     * @param objId object SF id
     */
    private void validate(String orgId, String usrId, String objId) throws TokenException {
        // Each id must be non-null and start with its fixed three-character prefix; the lengths
        // are checked only when parsing.
        if (orgId == null || !orgId.startsWith("00D") || usrId == null
                || !usrId.startsWith("005") || objId == null || !objId.startsWith("04i")) {
            throw new TokenException("Invalid token data");
        }
    }
}
