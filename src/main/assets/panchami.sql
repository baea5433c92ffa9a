INSERT INTO panchami(id,star,blockage,month,lang) VALUES (1,'அவிட்டம்','5 மாதம் வீடு அடைப்பு','ஆறு மாதங்கள்','ta');
INSERT INTO panchami(id,star,blockage,month,lang) VALUES (2,'சதயம்','6 மாதம் வீடு அடைப்பு','ஆறு மாதங்கள்','ta');
INSERT INTO panchami(id,star,blockage,month,lang) VALUES (3,'பூரட்டாதி','8 மாதம் வீடு அடைப்பு','எட்டு மாதங்கள்','ta');
INSERT INTO panchami(id,star,blockage,month,lang) VALUES (4,'உத்திரட்டாதி','3 மாதம் வீடு அடைப்பு','மூன்று மாதங்கள்','ta');
INSERT INTO panchami(id,star,blockage,month,lang) VALUES (5,'ரேவதி','அடைப்பு இல்லை','-','ta');
