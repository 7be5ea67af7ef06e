/*
 * Carries a third-party login request and can pass between Android components as a Parcelable. A
 * short public constructor takes the id, account type and auth code, and a long one takes the id,
 * type, union id, profile data, phone and code; both stamp the channel name from MyApp. Phone
 * number and validate code stay mutable so they can be filled in after creation. writeToParcel and
 * the Parcel constructor share one order of nine strings.
 */
package com.dalretro.lanlinghui.entry.login.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalretro.lanlinghui.MyApp;

public class LoginThirdRequest implements Parcelable {


    private final String thirdId;
    private final String accountType;
    /**
     * This default is overwritten by both public constructors and by the Parcel constructor.
     */
    private String channelName = "official";


    private String unionId;
    private String nickname;
    private String avatar;
    private String phoneNumber;
    private String validateCode;

    /**
     * Set only by the three-argument constructor and the Parcel path; the long constructor leaves
     * it null, and a null string is written and read back as null.
     */
    private String authCode;

    /**
     * Reads must follow writeToParcel field for field.
     */
    protected LoginThirdRequest(Parcel in) {
        thirdId = in.readString();
        accountType = in.readString();
        unionId = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        phoneNumber = in.readString();
        validateCode = in.readString();
        // Under the shared order rule, swapping this read with the next one would give a restored
        // object the auth code as its channel name.
        channelName = in.readString();
        authCode = in.readString();

    }

    public static final Creator<LoginThirdRequest> CREATOR = new Creator<LoginThirdRequest>() {
        @Override
        public LoginThirdRequest createFromParcel(Parcel in) {
            return new LoginThirdRequest(in);
        }

        @Override
        public LoginThirdRequest[] newArray(int size) {
            return new LoginThirdRequest[size];
        }
    };

    public LoginThirdRequest(String thirdId, String accountType, String authCode) {
        this.thirdId = thirdId;
        this.accountType = accountType;
        this.authCode = authCode;
        // Reads the channel from the app singleton, so this constructor needs MyApp.getInstance()
        // to return the running app when it is called.
        channelName = MyApp.getInstance().getChannelName();
    }

    public LoginThirdRequest(String thirdId, String accountType, String unionId, String nickname,
                             String avatar, String phoneNumber, String validateCode) {
        this.thirdId = thirdId;
        this.accountType = accountType;
        this.unionId = unionId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.phoneNumber = phoneNumber;
        this.validateCode = validateCode;
        channelName = MyApp.getInstance().getChannelName();

    }

    public String getThirdId() {
        return thirdId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }


    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thirdId);
        dest.writeString(accountType);
        dest.writeString(unionId);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(phoneNumber);
        dest.writeString(validateCode);
        dest.writeString(channelName);
        dest.writeString(authCode);
    }
}
