-- Stands in for the app's SQL Server database: the tables and columns the app's SQL and
-- stubs/webservices.py read and write, the stored procedures the app calls, and a function TOP
-- so the given "select TOP(1) CCardId from Coupon_cardinfo where ..." runs in MariaDB as it is.
-- Loaded by stubs/db/start into database `villagers` (server runs with lower_case_table_names=1).

DROP TABLE IF EXISTS User_LoginInfo, User_Info, User_NewAddress, GiftVoucher, Coupon_cardinfo,
    Product_Info, Product_Values, Cart_Info, Transaction_Info;
DROP PROCEDURE IF EXISTS EShop_RegisterUserInfo;
DROP PROCEDURE IF EXISTS EShop_AddNewCartProductInfo;
DROP PROCEDURE IF EXISTS EShop_GetProducts;
DROP PROCEDURE IF EXISTS EShop_TransactionConfrimation;
DROP FUNCTION IF EXISTS TOP;

-- Login: UserId, UPwd, Mobile, UserType ('Free'/'Premium'), UStatus ('Y' = active).
CREATE TABLE User_LoginInfo (
    UserId           VARCHAR(9)  NOT NULL PRIMARY KEY,
    UPwd             VARCHAR(20) NOT NULL,
    Mobile           VARCHAR(15) NOT NULL,
    UserType         VARCHAR(10) NOT NULL,
    UStatus          CHAR(1)     NOT NULL DEFAULT 'Y',
    RegistrationMode VARCHAR(20),
    RegistrationType VARCHAR(20),
    EntryDate        DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- Profile and wallet. CCardId: the Villagers card (Coupon_cardinfo) of a premium user.
-- PreUserSize: T-shirt size. ReferralId: the user id whose refer code was used at sign-up.
CREATE TABLE User_Info (
    UserId      VARCHAR(9)    NOT NULL PRIMARY KEY,
    Name        VARCHAR(100),
    EmailId     VARCHAR(100),
    UAddress    VARCHAR(300),
    City        VARCHAR(60),
    State       VARCHAR(60),
    Pincode     VARCHAR(10),
    Landmark    VARCHAR(200),
    Gender      VARCHAR(2),
    PreUserSize VARCHAR(30),
    ReferralId  VARCHAR(20),
    Balance     DECIMAL(12,2) NOT NULL DEFAULT 0,
    CCardId     VARCHAR(16),
    PanCard     VARCHAR(10),
    AadharCard  VARCHAR(12),
    KycEmail    VARCHAR(100)
);

CREATE TABLE User_NewAddress (
    AddressId INT AUTO_INCREMENT PRIMARY KEY,
    UserId    VARCHAR(9) NOT NULL,
    Name      VARCHAR(100),
    Mobile    VARCHAR(15),
    EmailId   VARCHAR(100),
    UAddress  VARCHAR(300),
    City      VARCHAR(60),
    UState    VARCHAR(60),
    Pincode   VARCHAR(10),
    Landmark  VARCHAR(200)
);

-- GVAmt is an integer amount as text ('100'); GVStatus 'Y' = usable. EntryDate is written as ''.
CREATE TABLE GiftVoucher (
    GVId      VARCHAR(20) NOT NULL PRIMARY KEY,
    GVName    VARCHAR(50),
    GVAmt     VARCHAR(10),
    GVStatus  CHAR(1),
    EntryDate VARCHAR(30),
    UserID    VARCHAR(20)
);

-- Villagers cards: 16 digits; Status 'Y' = card in use, AssignedStatus 'Y' = given to a user.
CREATE TABLE Coupon_cardinfo (
    CCardId        CHAR(16) NOT NULL PRIMARY KEY,
    Amount         INT      NOT NULL DEFAULT 500,
    Status         CHAR(1)  NOT NULL DEFAULT 'Y',
    AssignedStatus CHAR(1)  NOT NULL DEFAULT 'N'
);

-- Products. SubCategoryId: the ids LifestyleDataImages and the tab fragments pass.
-- Gender: 'M', 'W', 'KB' (kids) or 'U' (any). UserId/Pincode: the retailer.
-- Measurement: the size spinner, comma separated, first entry a disabled prompt.
-- Quantity: stock. Images come from ImageHandler.ashx?idsingle=pid (one placeholder).
CREATE TABLE Product_Info (
    pid           INT AUTO_INCREMENT PRIMARY KEY,
    SubCategoryId INT           NOT NULL,
    Gender        VARCHAR(2)    NOT NULL DEFAULT 'U',
    headertitle   VARCHAR(200)  NOT NULL,
    PDescription  VARCHAR(1000),
    sellingprice  DECIMAL(10,2) NOT NULL,
    costprice     DECIMAL(10,2) NOT NULL,
    discount      INT           NOT NULL DEFAULT 0,
    UserId        VARCHAR(20)   NOT NULL,
    Pincode       VARCHAR(10),
    Measurement   VARCHAR(200)  NOT NULL DEFAULT 'Select Size,Free Size',
    Quantity      INT           NOT NULL DEFAULT 10,
    RRank         INT           NOT NULL DEFAULT 0,
    KEY (SubCategoryId)
);

-- Specifications: GetProductValues answers them as Title1/Value1, Title2/Value2 ... by SlNo.
CREATE TABLE Product_Values (
    pid   INT NOT NULL,
    SlNo  INT NOT NULL,
    Title VARCHAR(100) NOT NULL,
    Value VARCHAR(300) NOT NULL,
    PRIMARY KEY (pid, SlNo)
);

-- Cart rows; PaymentStatus 'N' = in the cart, 'Y' = ordered (OrderId = Transaction_Info.TId).
-- Quantity: items of this row in the cart.
CREATE TABLE Cart_Info (
    CartId          INT AUTO_INCREMENT PRIMARY KEY,
    ProdId          INT          NOT NULL,
    SellingPrice    DECIMAL(10,2),
    RetailerId      VARCHAR(20),
    UserId          VARCHAR(9)   NOT NULL,
    Size            VARCHAR(30),
    DeliveryCharges VARCHAR(20),
    Quantity        INT          NOT NULL DEFAULT 1,
    PaymentStatus   CHAR(1)      NOT NULL DEFAULT 'N',
    TotalAmount     DECIMAL(12,2),
    CouponId        VARCHAR(30),
    Coupon_Amt      DECIMAL(10,2),
    Address         VARCHAR(300),
    OrderId         INT,
    PaymentMode     VARCHAR(20),
    EntryDate       DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    OrderDate       DATETIME,
    KEY (UserId)
);

-- One row per party of a transaction: Credit_Amt or Debit_Amt is set, the other 0.
-- TType as the app sends it (Sender, AddMoney, Premium, Referral, Buycod, Buywallet);
-- TTypeId: the other user, or the ordered cart ids ("12,13,"). Balance: that user's new balance.
CREATE TABLE Transaction_Info (
    TId              INT AUTO_INCREMENT PRIMARY KEY,
    UserId           VARCHAR(9)    NOT NULL,
    Credit_Amt       DECIMAL(12,2) NOT NULL DEFAULT 0,
    Debit_Amt        DECIMAL(12,2) NOT NULL DEFAULT 0,
    TType            VARCHAR(20)   NOT NULL,
    TTypeId          VARCHAR(1000),
    TStatus          VARCHAR(5),
    Balance          DECIMAL(12,2),
    Quantity         VARCHAR(1000),
    Transaction_Date DATETIME      NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY (UserId)
);

DELIMITER //

-- 15 in, the 16th out: the new 9-character user id, '/', the 8-character password
-- (SignUpActivity takes substring(0,9) and substring(10,18)). Balance starts at 0.
CREATE PROCEDURE EShop_RegisterUserInfo(
    IN p_Mobile VARCHAR(15), IN p_UPwd VARCHAR(20), IN p_RegMode VARCHAR(20), IN p_RegType VARCHAR(20),
    IN p_UserType VARCHAR(10), IN p_Name VARCHAR(100), IN p_EmailId VARCHAR(100),
    IN p_Address VARCHAR(300), IN p_City VARCHAR(60), IN p_State VARCHAR(60), IN p_Pincode VARCHAR(10),
    IN p_Landmark VARCHAR(200), IN p_ReferId VARCHAR(20), IN p_Gender VARCHAR(2), IN p_Size VARCHAR(30),
    OUT p_Result VARCHAR(30))
BEGIN
    DECLARE v_UserId VARCHAR(9);
    SELECT CONCAT('VIL', LPAD(COALESCE(MAX(CAST(SUBSTRING(UserId, 4) AS UNSIGNED)), 100000) + 1, 6, '0'))
      INTO v_UserId FROM User_LoginInfo WHERE UserId LIKE 'VIL%';
    SET p_Result = CONCAT(v_UserId, '/', p_UPwd);
    INSERT INTO User_LoginInfo (UserId, UPwd, Mobile, UserType, UStatus, RegistrationMode, RegistrationType)
        VALUES (v_UserId, p_UPwd, p_Mobile, p_UserType, 'Y', p_RegMode, p_RegType);
    INSERT INTO User_Info (UserId, Name, EmailId, UAddress, City, State, Pincode, Landmark, Gender,
                           PreUserSize, ReferralId, Balance)
        VALUES (v_UserId, p_Name, p_EmailId, p_Address, p_City, p_State, p_Pincode, p_Landmark, p_Gender,
                NULLIF(p_Size, ''), NULLIF(NULLIF(p_ReferId, 'NULL'), ''), 0);
END //

-- One unpaid cart row (PaymentStatus 'N', quantity 1); the insert is the last statement, so
-- executeUpdate() on the call returns 1.
CREATE PROCEDURE EShop_AddNewCartProductInfo(
    IN p_ProdId VARCHAR(20), IN p_SellingPrice VARCHAR(20), IN p_RetailerId VARCHAR(20),
    IN p_UserId VARCHAR(9), IN p_Size VARCHAR(30), IN p_DeliveryCharges VARCHAR(20))
BEGIN
    INSERT INTO Cart_Info (ProdId, SellingPrice, RetailerId, UserId, Size, DeliveryCharges, Quantity, PaymentStatus)
        VALUES (p_ProdId, p_SellingPrice, p_RetailerId, p_UserId, p_Size, p_DeliveryCharges, 1, 'N');
END //

-- Products of a sub-category; gender 'M'/'W'/'KB' narrows to that gender (and 'U'), '' or null: all.
-- The two middle parameters are passed as null by the app and not used.
CREATE PROCEDURE EShop_GetProducts(
    IN p_SubCategoryId VARCHAR(20), IN p_Param2 VARCHAR(50), IN p_Param3 VARCHAR(50), IN p_Gender VARCHAR(2))
BEGIN
    SELECT pid, headertitle, sellingprice, costprice, discount, UserId, RRank
      FROM Product_Info
     WHERE SubCategoryId = p_SubCategoryId
       AND (p_Gender IS NULL OR p_Gender = '' OR Gender = p_Gender OR Gender = 'U')
     ORDER BY RRank, pid;
END //

-- Parameters as TransactionManagement sends them: user, credit, debit (text, "null" when none),
-- ttype, ttype id, status, the new balance, the receiver's new balance (text), quantities (text),
-- and OUT the transaction id (TId of the user's row).
--   Sender:    user pays ttype id: user's row debit, receiver's row credit; user's balance :=
--              balance, receiver's balance := receiver amount.
--   AddMoney:  credit on the user; balance := balance.
--   Premium:   the membership fee, debit on the user; balance := balance.
--   Referral:  user (new premium member) row with its fee as debit; the referrer (ttype id) gets
--              balance := balance and a credit row with the increase.
--   Buycod, Buywallet: debit row for the order; balance := balance; the user's unpaid carts whose
--              ids are in the comma list ttype id get PaymentStatus 'Y', OrderId := TId.
-- executeUpdate() on the call returns the rows the procedure changed: > 0, but 0 for an order
-- none of whose listed carts is still unpaid (then nothing is recorded or charged).
CREATE PROCEDURE EShop_TransactionConfrimation(
    IN p_UserId VARCHAR(20), IN p_Credit VARCHAR(30), IN p_Debit VARCHAR(30), IN p_TType VARCHAR(20),
    IN p_TTypeId VARCHAR(1000), IN p_Status VARCHAR(5), IN p_Balance DECIMAL(12,2),
    IN p_ReceiverAmt VARCHAR(30), IN p_Quantity VARCHAR(1000), OUT p_TId VARCHAR(20))
BEGIN
    DECLARE v_Credit DECIMAL(12,2) DEFAULT IF(p_Credit IS NULL OR p_Credit IN ('', 'null'), 0, CAST(p_Credit AS DECIMAL(12,2)));
    DECLARE v_Debit DECIMAL(12,2) DEFAULT IF(p_Debit IS NULL OR p_Debit IN ('', 'null'), 0, CAST(p_Debit AS DECIMAL(12,2)));
    DECLARE v_Receiver DECIMAL(12,2) DEFAULT IF(p_ReceiverAmt IS NULL OR p_ReceiverAmt IN ('', 'null'), NULL, CAST(p_ReceiverAmt AS DECIMAL(12,2)));
    DECLARE v_Old DECIMAL(12,2);

    IF p_TType = 'Sender' THEN
        INSERT INTO Transaction_Info (UserId, Credit_Amt, Debit_Amt, TType, TTypeId, TStatus, Balance, Quantity)
            VALUES (p_UserId, 0, v_Debit, p_TType, p_TTypeId, p_Status, p_Balance, NULLIF(p_Quantity, 'null'));
        SET p_TId = LAST_INSERT_ID();
        UPDATE User_Info SET Balance = p_Balance WHERE UserId = p_UserId;
        UPDATE User_Info SET Balance = v_Receiver WHERE UserId = p_TTypeId AND v_Receiver IS NOT NULL;
        INSERT INTO Transaction_Info (UserId, Credit_Amt, Debit_Amt, TType, TTypeId, TStatus, Balance)
            VALUES (p_TTypeId, v_Credit, 0, p_TType, p_UserId, p_Status, v_Receiver);
    ELSEIF p_TType = 'Referral' THEN
        SELECT Balance INTO v_Old FROM User_Info WHERE UserId = p_TTypeId;
        UPDATE User_Info SET Balance = p_Balance WHERE UserId = p_TTypeId;
        IF p_Balance > v_Old THEN
            INSERT INTO Transaction_Info (UserId, Credit_Amt, Debit_Amt, TType, TTypeId, TStatus, Balance)
                VALUES (p_TTypeId, p_Balance - v_Old, 0, p_TType, p_UserId, p_Status, p_Balance);
        END IF;
        INSERT INTO Transaction_Info (UserId, Credit_Amt, Debit_Amt, TType, TTypeId, TStatus, Balance, Quantity)
            VALUES (p_UserId, v_Credit, v_Debit, p_TType, p_TTypeId, p_Status,
                    (SELECT Balance FROM User_Info WHERE UserId = p_UserId), NULLIF(p_Quantity, 'null'));
        SET p_TId = LAST_INSERT_ID();
    ELSEIF p_TType IN ('Buycod', 'Buywallet') THEN
        IF EXISTS (SELECT 1 FROM Cart_Info WHERE UserId = p_UserId AND PaymentStatus = 'N'
                      AND FIND_IN_SET(CartId, p_TTypeId) > 0) THEN
            INSERT INTO Transaction_Info (UserId, Credit_Amt, Debit_Amt, TType, TTypeId, TStatus, Balance, Quantity)
                VALUES (p_UserId, v_Credit, v_Debit, p_TType, p_TTypeId, p_Status, p_Balance, NULLIF(p_Quantity, 'null'));
            SET p_TId = LAST_INSERT_ID();
            UPDATE User_Info SET Balance = p_Balance WHERE UserId = p_UserId;
            UPDATE Cart_Info SET PaymentStatus = 'Y', OrderId = p_TId, PaymentMode = p_TType, OrderDate = NOW()
             WHERE UserId = p_UserId AND PaymentStatus = 'N' AND FIND_IN_SET(CartId, p_TTypeId) > 0;
        END IF;
    ELSE
        INSERT INTO Transaction_Info (UserId, Credit_Amt, Debit_Amt, TType, TTypeId, TStatus, Balance, Quantity)
            VALUES (p_UserId, v_Credit, v_Debit, p_TType, p_TTypeId, p_Status, p_Balance, NULLIF(p_Quantity, 'null'));
        SET p_TId = LAST_INSERT_ID();
        UPDATE User_Info SET Balance = p_Balance WHERE UserId = p_UserId;
    END IF;
END //

-- "select TOP(1) CCardId from Coupon_cardinfo where Status='Y' and AssignedStatus='N'" parses in
-- MariaDB as a call of this function aliased CCardId, one row per matching card: each row holds
-- the next free card (active, unassigned). n is the T-SQL row count (1).
CREATE FUNCTION TOP(n INT) RETURNS CHAR(16)
    READS SQL DATA
BEGIN
    RETURN (SELECT c.CCardId FROM Coupon_cardinfo c
             WHERE c.Status = 'Y' AND c.AssignedStatus = 'N'
             ORDER BY c.CCardId LIMIT 1);
END //

DELIMITER ;
