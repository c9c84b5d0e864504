package shared.messaging;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import shared.util.TextUtil;

/**
 * Token instance used to represent workflow approvals
 */
public class WorkflowApprovalToken2 extends BaseToken implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String orgId;
    private String objId;
    private String userId;

    /**
     * Create a new token representing an approval request
     * @param orgId SF organization key
     * @param usrId SF id of the user to whom the request has be routed
     * @param objId SF id of the item requesting approval
     * @param key The encryption key for this token
     * @exception TokenException if the data doesn't make sense or the token data can't be created
     */
    public WorkflowApprovalToken2(String orgId, String usrId, String objId, String key) throws TokenException {
        super(key);
        this.objId = objId;
        this.orgId = orgId;
        this.userId = usrId;
        validate(orgId, usrId, objId);
    }

    /**
     * Create a new token from the string form of the encrypted data
     * Parses, decrypts and decodes a given Token.
     * @param cipherText The data to parse
     * @param keys List of decryption keys
     * @exception TokenException if token can not be created
     */
    public WorkflowApprovalToken2(String cipherText, List<String> keys) throws TokenException {
        super(cipherText, keys);
    }

    /**
     * SF id of the user receiving the request for approval
     */
    public String getUsrId() {
        return this.userId;
    }

    /**
     * SF id of the item requesting approval
     */
    public String getObjId() {
        return this.objId;
    }

    /**
     * SF organization key id
     */
    public String getOrgId() {
        return this.orgId;
    }

    /**
     * Token type identifier
     */
    @Override
    protected final String getType() {
        return "2";
    }

    /**
     * Convert the data into a string
     */
    @Override
    protected final String makeString() {
        StringBuilder sb = new StringBuilder(128);

        sb.append(super.compressId(orgId));
        sb.append(':');
        sb.append(super.compressId(userId));
        sb.append(':');
        sb.append(super.compressId(objId));

        return sb.toString();
    }

    /**
     * Parse the string into its data form
     */
    @Override
    protected final void parseString(String data) throws TokenException {
        if (data == null) {
            throw new TokenException("Invalid token data");
        }

        // Ids are compressed and joined with ':'. An input with fewer than three parts fails when
        // parts.get reads a missing index.
        List<String> parts = TextUtil.splitSimple(":", data, 5);

        orgId = super.decompressId(parts.get(0));
        userId = super.decompressId(parts.get(1));
        objId = super.decompressId(parts.get(2));
        validate(orgId, userId, objId);
    }

    /**
     * Validate that the parts make sense
     * @param orgId SF org key
     * @param userId SF user id
     * @param objId SF object id
     * @exception TokenException if the data doest make sense
     */
    private void validate(String orgId, String userId, String objId) throws TokenException {
        // Unlike WorkFlowApprovalToken, the object id may carry any prefix, but it must be exactly
        // 15 characters after decompression.
        if (orgId == null || !orgId.startsWith("00D") || userId == null
                || !userId.startsWith("005") || objId == null || objId.length() != 15) {
            throw new TokenException("Invalid token data");
        }
    }

    /**
     * If the second character is a '-', the leading prefix character added by encode()
     * is dropped before decoding.
     */
    @Override
    protected byte[] decode(String pText) {
        // This reverses encode: when index 1 is '-', the prefix character is dropped and the rest,
        // starting with '-', is decoded.
        if (pText.charAt(1) == '-') {
            return decodeAndPad(pText.substring(1), 36);
        }
        else {
            return decodeAndPad(pText, 36);
        }
    }

    /**
     * Encodes the data in base 36. Negative values are prefixed with the
     * 15th character of the org id.
     */
    @Override
    protected String encode(byte[] pData) {
        BigInteger bi = new BigInteger(pData);
        String s = null;

        // Negative values are prefixed with a character from the org id. bi.toString(36) then
        // starts with '-', so the minus sign sits at index 1, which is what decode tests for.
        if (bi.signum() < 0) {
            // orgId must have at least 15 characters here, because charAt(14) is read.
            s = orgId.charAt(14) + bi.toString(36);
        }
        else {
            s = bi.toString(36);
        }
        return s;
    }

    /**
     * Creates a workflow return address from the given token.
     * Periods are inserted every 16 characters of the encoded token; when the result is
     * longer than 18 characters the first period becomes the '@'.  The periods are
     * ignored when the string is processed.
     */
    public static String createReturnAddress(WorkflowApprovalToken2 wft, String workflowDomain) throws TokenException {
        String tok = wft.getEncryptedStringForm();

        StringBuilder ra = new StringBuilder(255);

        appendWithSplit(tok, ra);

        // Any length above 18 means the token was longer than 16 characters, so at least one
        // period was inserted and indexOf cannot return -1. For example, a 20-char token becomes
        // 16 chars + "." + 4 chars, then 16 chars + "@" + 4 chars + "." + the domain. A 17-char
        // token gives 18 characters, so the '@' is appended after its period instead.
        if (ra.length() > 18) {
            ra.setCharAt(ra.indexOf("."), '@');
            ra.append('.');
        }
        else {
            ra.append('@');
        }
        ra.append(workflowDomain);

        return ra.toString();
    }

    /**
     * Extracts encrypted token from the given email address.
     */
    public static String extractEncToken(String envelopeLocalPart, String envelopeDomainPart,
                                         String workflowDomain) {
        //  The encoded token is divided between the local and domain portions of
        //  the envelopeFrom address.  We concatenate these then drop the period(s)
        StringBuilder sb = new StringBuilder(envelopeLocalPart.length() + envelopeDomainPart.length());
        sb.append(envelopeLocalPart);
        // workflowDomain must occur in the domain part after at least one preceding character,
        // normally the '.' added by createReturnAddress. The subtraction drops that character.
        int i = envelopeDomainPart.indexOf(workflowDomain);
        sb.append(envelopeDomainPart.substring(0, i - 1)); //remove the tailing '.'
        // The periods inserted by appendWithSplit are stripped, which leaves the original
        // encrypted token.
        return sb.toString().replace(".", ""); //remove any remaining '.'s

    }

    /**
     * Recursion adds a period after every full 16-character chunk that is followed by more text. A
     * chunk of 16 or fewer characters is appended whole with no period.
     */
    private static void appendWithSplit(String part, StringBuilder sb) {
        if (part.length() > 16) {
            sb.append(part.substring(0, 16));
            sb.append('.');

            appendWithSplit(part.substring(16), sb);
        }
        else {
            sb.append(part);
        }
    }
}
