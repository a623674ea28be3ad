/*
 * Holds app start-up configuration: an upgrade flag with version details, popup and
 * floating-window entities, payment and hotfix switches, an agreement version number, two poll
 * values and a few string settings. It implements Parcelable so an instance can be passed in a
 * Bundle or Intent. writeToParcel flattens every field in a fixed order, and CREATOR rebuilds an
 * instance through the protected Parcel constructor, which reads them back in that same order. The
 * nested UpdateInfoBean follows the same pattern and is itself written into the outer parcel.
 * Private fields are reached through plain getters and setters, while the public fields have none
 * and are used directly.
 */
package com.sina.lottery.gai.update.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sina.lottery.common.entity.BaseEntity;

import java.util.List;

/**
 * @用意：app启动与页面状态有关信息封装
 */
public class AppConfigInfoEntity extends BaseEntity implements Parcelable {


    /**
     * Required by Parcelable. Android calls createFromParcel to rebuild one instance and newArray
     * to allocate a typed array when unparcelling.
     */
    public static final Creator<AppConfigInfoEntity> CREATOR = new Creator<AppConfigInfoEntity>() {
        @Override
        public AppConfigInfoEntity createFromParcel(Parcel in) {
            return new AppConfigInfoEntity(in);
        }

        @Override
        public AppConfigInfoEntity[] newArray(int size) {
            return new AppConfigInfoEntity[size];
        }
    };

    /**
     * The read order must match writeToParcel exactly: byte, parcelables, byte, long, four bytes,
     * int, string, two ints, two strings. Reordering or adding a field on one side only shifts every
     * later value.
     */
    protected AppConfigInfoEntity(Parcel in) {
        // Each boolean travels as one byte, written as 1 or 0; any non-zero byte reads back as
        // true.
        upgrade = in.readByte() != 0;
        // Each nested object is read with its own class's loader so the framework can locate its
        // CREATOR. A null written by writeParcelable reads back as null.
        latestVersionInfo = in.readParcelable(UpdateInfoBean.class.getClassLoader());
        popup = in.readParcelable(PopupEntity.class.getClassLoader());
        popupNewUser = in.readParcelable(PopUpNewUserBean.class.getClassLoader());
        floatingWindow = in.readParcelable(FloatEntity.class.getClassLoader());
        isUpdateTab = in.readByte() != 0;
        updateTime = in.readLong();
        chnlHideSwitch = in.readByte() != 0;
        alipaySwitch = in.readByte() != 0;
        wxpaySwitch = in.readByte() != 0;
        hotfixSwitch = in.readByte() != 0;
        userAgreementVerno = in.readInt();
        // isMourn is held as a String, so it is read with readString to match writeString on the
        // write side.
        isMourn = in.readString();
        KFootballMatchListPollTime = in.readInt();
        KBasketballMatchListPollTime = in.readInt();
        androidWebDownloadUrl = in.readString();
        androidCouponPriceSwitch = in.readString();
    }
    /**
     * These public fields have no accessors, so callers read and set them directly. Each one is
     * still written to and read from the parcel.
     */
    public String isMourn;
    private boolean upgrade;//是否升级 true有最新版本
    private UpdateInfoBean latestVersionInfo;//最新版本信息
    private PopupEntity popup;//app启动弹窗实体
    
    public PopUpNewUserBean popupNewUser;//新用户弹框
    public int KFootballMatchListPollTime;

    public int KBasketballMatchListPollTime;

    private FloatEntity floatingWindow;//app浮窗等内容信息
    private boolean isUpdateTab;//是否更新tab
    private long updateTime;//更新时间
    private boolean chnlHideSwitch;//支付宝，微信支付标识隐藏总开关
    private boolean alipaySwitch;//支付宝 是否进支付宝支付通道
    private boolean wxpaySwitch;//微信 是否进微信支付通道
    public String androidWebDownloadUrl;
    private int userAgreementVerno;//用户隐私协议版本号
    private boolean hotfixSwitch;//是否更新hotfix版本
    public String androidCouponPriceSwitch;

    /**
     * The setters below assign their argument as given, with no checks or copying.
     */
    public FloatEntity getFloatingWindow() {
        return floatingWindow;
    }

    public UpdateInfoBean getLatestVersionInfo() {
        return latestVersionInfo;
    }

    public PopupEntity getPopup() {
        return popup;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUserAgreementVerno() {
        return userAgreementVerno;
    }

    public boolean isAlipaySwitch() {
        return alipaySwitch;
    }

    public boolean isChnlHideSwitch() {
        return chnlHideSwitch;
    }

    public boolean isHotfixSwitch() {
        return hotfixSwitch;
    }

    public boolean isUpdateTab() {
        return isUpdateTab;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public boolean isWxpaySwitch() {
        return wxpaySwitch;
    }

    public void setAlipaySwitch(boolean alipaySwitch) {
        this.alipaySwitch = alipaySwitch;
    }

    public void setChnlHideSwitch(boolean chnlHideSwitch) {
        this.chnlHideSwitch = chnlHideSwitch;
    }

    public void setFloatingWindow(FloatEntity floatingWindow) {
        this.floatingWindow = floatingWindow;
    }

    public void setHotfixSwitch(boolean hotfixSwitch) {
        this.hotfixSwitch = hotfixSwitch;
    }

    public void setLatestVersionInfo(UpdateInfoBean latestVersionInfo) {
        this.latestVersionInfo = latestVersionInfo;
    }

    public void setPopup(PopupEntity popup) {
        this.popup = popup;
    }

    public void setUpdateTab(boolean updateTab) {
        isUpdateTab = updateTab;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setUserAgreementVerno(int userAgreementVerno) {
        this.userAgreementVerno = userAgreementVerno;
    }

    public void setWxpaySwitch(boolean wxpaySwitch) {
        this.wxpaySwitch = wxpaySwitch;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads. Example: upgrade true with no version
        // info writes byte 1 and then a null marker, and the constructor reads back true and null.
        dest.writeByte((byte) (upgrade ? 1 : 0));
        dest.writeParcelable(latestVersionInfo, flags);
        dest.writeParcelable(popup, flags);
        dest.writeParcelable(popupNewUser, flags);
        dest.writeParcelable(floatingWindow, flags);
        dest.writeByte((byte) (isUpdateTab ? 1 : 0));
        // updateTime is the only long in the sequence. Writing or reading it with another width
        // would misalign every later value.
        dest.writeLong(updateTime);
        dest.writeByte((byte) (chnlHideSwitch ? 1 : 0));
        dest.writeByte((byte) (alipaySwitch ? 1 : 0));
        dest.writeByte((byte) (wxpaySwitch ? 1 : 0));
        dest.writeByte((byte) (hotfixSwitch ? 1 : 0));
        dest.writeInt(userAgreementVerno);
        dest.writeString(isMourn);
        dest.writeInt(KFootballMatchListPollTime);
        dest.writeInt(KBasketballMatchListPollTime);
        dest.writeString(androidWebDownloadUrl);
        dest.writeString(androidCouponPriceSwitch);
    }

    /**
     * Version details for an available update. The outer entity writes it into its own parcel
     * through writeParcelable.
     */
    public static class UpdateInfoBean implements Parcelable {
        private String latestVersion;//		最新版本号(app前台展示)
        private int latestVersionNo;//		最新版本号(用于客户端对照升级)
        private String upgradeType;//		是否强制升级
        private String upgradeTypeCN;//		是否强制升级中文
        private String downloadAddr;//		安卓下载地址
        private List<String> upgradeText;//		升级文案(每一行为一条)
        public String androidWebDownloadUrl;
        /**
         * Rebuilds UpdateInfoBean through its protected Parcel constructor, the counterpart of its
         * writeToParcel.
         */
        public static final Creator<UpdateInfoBean> CREATOR = new Creator<UpdateInfoBean>() {
            @Override
            public UpdateInfoBean createFromParcel(Parcel in) {
                return new UpdateInfoBean(in);
            }

            @Override
            public UpdateInfoBean[] newArray(int size) {
                return new UpdateInfoBean[size];
            }
        };

        public String getDownloadAddr() {
            return downloadAddr;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public int getLatestVersionNo() {
            return latestVersionNo;
        }

        public List<String> getUpgradeText() {
            return upgradeText;
        }

        public String getUpgradeType() {
            return upgradeType;
        }

        public String getUpgradeTypeCN() {
            return upgradeTypeCN;
        }

        public void setDownloadAddr(String downloadAddr) {
            this.downloadAddr = downloadAddr;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public void setLatestVersionNo(int latestVersionNo) {
            this.latestVersionNo = latestVersionNo;
        }

        public void setUpgradeText(List<String> upgradeText) {
            this.upgradeText = upgradeText;
        }

        public void setUpgradeType(String upgradeType) {
            this.upgradeType = upgradeType;
        }

        public void setUpgradeTypeCN(String upgradeTypeCN) {
            this.upgradeTypeCN = upgradeTypeCN;
        }

        @Override
        public String toString() {
            // Debug text built from six fields; androidWebDownloadUrl is left out of it.
            return "UpdateInfoBean{" +
                    "latestVersion='" + latestVersion + '\'' +
                    ", latestVersionNo=" + latestVersionNo +
                    ", upgradeType='" + upgradeType + '\'' +
                    ", upgradeTypeCN='" + upgradeTypeCN + '\'' +
                    ", downloadAddr='" + downloadAddr + '\'' +
                    ", upgradeText=" + upgradeText +
                    '}';
        }

        /**
         * Reads string, int, three strings, a string list and a final string, the exact order
         * writeToParcel uses.
         */
        protected UpdateInfoBean(Parcel in) {
            latestVersion = in.readString();
            latestVersionNo = in.readInt();
            upgradeType = in.readString();
            upgradeTypeCN = in.readString();
            downloadAddr = in.readString();
            // createStringArrayList pairs with writeStringList and yields an ArrayList, or null
            // when a null list was written.
            upgradeText = in.createStringArrayList();
            androidWebDownloadUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(latestVersion);
            dest.writeInt(latestVersionNo);
            dest.writeString(upgradeType);
            dest.writeString(upgradeTypeCN);
            dest.writeString(downloadAddr);
            // A null upgradeText is written as a null marker, so it comes back as null after the
            // round trip.
            dest.writeStringList(upgradeText);
            dest.writeString(androidWebDownloadUrl);
        }
    }


}
